/*
 * Handles the reply to an add-money request on the UI thread. It first closes the activity's
 * progress dialog, then reports a network failure, finishes the activity with a success result, or
 * shows a toast for a known error code. The reply arrives as msg.obj, whose string form is parsed
 * as a JsonResponse. A JSON error while reading the code ends in a generic failure toast instead.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvidor.didi.util.JsonResponse;

import org.json.JSONException;

final class AddMoneyHandler extends Handler {

	final AddMoneyActivity activity;

	AddMoneyHandler(AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// String.valueOf turns a null obj into the text "null", so parsing happens before the null
		// check below; that check tests msg.obj itself, so the null case is still caught.
		JsonResponse result = new JsonResponse(String.valueOf(msg.obj));
		try {
			activity.progressDialog.dismiss();
			// 网络连接失败
			if (msg.obj == null
					|| msg.obj.toString().equals("网络连接失败,请稍候重试!")) {
				Toast.makeText(activity.getApplicationContext(), "网络连接失败,请稍候重试!",
						Toast.LENGTH_LONG).show();
			} else {
				int errorCode = result.getErrorCode();
				if (errorCode == 0) {

					Intent intent = new Intent(activity,
							PassengerMainActivity.class);
					intent.putExtra("type", 1);

					// Result code 101 with extra type 1 reports a successful top-up to the caller;
					// error codes other than 1, 2, 3, 5, 7 and 8 only dismiss the dialog and show
					// nothing.
					activity.setResult(101, intent);
					activity.finish();
				} else if (errorCode == 1) {
					Toast.makeText(activity.getApplicationContext(), "请求失败",
							Toast.LENGTH_LONG).show();
				} else if (errorCode == 2) {
					Toast.makeText(activity.getApplicationContext(), "验证码过期",
							Toast.LENGTH_LONG).show();
				} else if (errorCode == 3) {
					Toast.makeText(activity.getApplicationContext(), "系统出现问题",
							Toast.LENGTH_LONG).show();
				} else if (errorCode == 5) {
					Toast.makeText(activity.getApplicationContext(), "手机号禁用",
							Toast.LENGTH_LONG).show();
				} else if (errorCode == 7) {
					Toast.makeText(activity.getApplicationContext(), "重叫次数过多",
							Toast.LENGTH_LONG).show();
				} else if (errorCode == 8) {
					Toast.makeText(activity.getApplicationContext(), "订单无效",
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "发送失败",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
