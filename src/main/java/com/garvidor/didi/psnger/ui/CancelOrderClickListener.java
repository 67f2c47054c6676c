/*
 * Cancels the current order from a dialog button. It closes the cancel dialog, stops status
 * polling and the countdown, and returns the screen to the menu and search views. It then posts a
 * cancel request, clears the order id and resets the order views. The request runs on the calling
 * thread before the id is cleared.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.net.HttpRequester;
import com.garvidor.didi.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认取消监听类 
 */
final class CancelOrderClickListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;
	
	CancelOrderClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (null != activity.cancelDialog) {
			activity.cancelDialog.dismiss();
			// Nulling the field lets the other listeners' null checks skip a dialog that is
			// already dismissed.
			activity.cancelDialog = null;
		}

		// 停止轮询
		activity.cancelStatusAlarm("get_order_status_alarm");
		
		if (null != activity.countDownTimer) {
			activity.countDownTimer.cancel();
		}
		
		activity.countdownView.setText("0s");
		
		int prevType = activity.orderType;

		activity.mapAngle = 360;

		// 移除小气球
		activity.removeBubbleView();

		// 界面切换
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.activeLayout.setVisibility(View.GONE);
		activity.priceLayout.setVisibility(View.GONE);
		activity.waitLayout.setVisibility(View.GONE);

		// 请求服务器取消订单
		HttpRequester request = new DefaultHttpRequester();
		// The default URL ends in "cancelOrder?". A non-empty service URL from the order manager
		// replaces it and gets plain "cancelOrder" appended.
		String baseUrl = AppConfig.apiBaseUrl + "cancelOrder?";
		if (!TextUtils.isEmpty(activity.orderManager.getServiceUrl())) {
			baseUrl = activity.orderManager.getServiceUrl() + "cancelOrder";
		}

		Map params = new HashMap();
		params.put("channel", AppConfig.appId);
		params.put("orderId", activity.orderManager.getOrderId());
		params.put("canceltype", "0");

		// A failed request shows the network failure toast. The local cancel type and views are
		// reset either way.
		try {
			request.post(baseUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
		}

		// The id is set to "0" only after the post, since the request reads it; resetOrderViews
		// then runs on the cleared order.
		activity.orderManager.setOrderId("0");
		activity.resetOrderViews();
	}
}
