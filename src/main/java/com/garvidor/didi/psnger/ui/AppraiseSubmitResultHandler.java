/*
 * Reports the server's answer to a submitted appraisal with a toast. A null obj or the
 * network-failure text gives the network toast. Otherwise the text is parsed as a JsonResponse,
 * where rescode 0 counts as success and any other code as failure.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.util.JsonResponse;

final class AppraiseSubmitResultHandler extends Handler {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseSubmitResultHandler(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 从服务器提交评价成功
		if (msg.obj != null && !"网络连接失败,请稍候重试!".equals(msg.obj.toString())) {
			try {
		        // 服务器返回值
				JsonResponse resp = new JsonResponse(msg.obj.toString());
				// 提交成功
				if (resp.getRescode() == 0) {
					Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
				}
				// 提交失败
				else {
					Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
				}
				// 如果是从附近的司机列表界面进入
				if (activity.isFromList) {
					// Navigation runs for both success and failure codes. It is skipped when
					// parsing throws, because the catch only shows the failure toast.
					Intent intent = new Intent(activity, TaxiListActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "网络连接失败,请稍候重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
}
