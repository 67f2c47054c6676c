/*
 * Switches to the verification-failed completion screen when its dialog button is pressed. It
 * closes the progress dialog, stops the status poll, plays the reset sound, sets the saved order
 * status to 0 and fills the completion views from driver fields already on the activity. The steps
 * mirror the status-2 branch of OrderStatusHandler except for the message text.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;

import com.garvidor.didi.psnger.R;

/**
 * 显示验证失败界面
 */
final class OrderStatusResetClickListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;
	
	OrderStatusResetClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (null != activity.cancelDialog) {
			activity.cancelDialog.dismiss();
			activity.cancelDialog = null;
		}

		// 停止轮询
		activity.cancelStatusAlarm("get_order_status_alarm");
		// 验证失败声音
		activity.player = MediaPlayer.create(activity, R.raw.reset);
		activity.player.setScreenOnWhilePlaying(true);
		activity.player.start();

		activity.orderManager.setOrderStatus(0);
		// 界面切换
		activity.activeLayout.setVisibility(View.GONE);
		activity.arrivedLayout.setVisibility(View.GONE);
		activity.menuLayout.setVisibility(View.GONE);
		activity.completeLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.driverLayout.setVisibility(View.GONE);

		// A fixed dash text is shown where the status-2 response would supply the server's
		// verification message.
		activity.verifyMessage = "------";
		activity.driverNameView.setText(activity.driverName);
		activity.companyView.setText(activity.company);
		activity.plateView.setText(activity.licenseNumber);
		activity.verifyMessageView.setText(activity.verifyMessage);
		activity.commentView.setText(activity.commentGoodNum);
	}
}
