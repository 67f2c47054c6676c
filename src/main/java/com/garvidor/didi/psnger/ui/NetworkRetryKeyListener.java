/*
 * Gives the back key on the connectivity dialog the same effect as the retry button. It closes the
 * dialog, then either shows the failure dialog when offline or restarts location updates and
 * refreshes 7000 ms later.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

/**
 * 网络连接重试按键监听器
 */
final class NetworkRetryKeyListener implements DialogInterface.OnKeyListener {
	final PassengerMainActivity activity;

	NetworkRetryKeyListener(PassengerMainActivity activity, ConnectivityManager manager) {
		this.activity = activity;
		connectivityManager = manager;
	}

	private final ConnectivityManager connectivityManager;

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The dialog is closed only when gpsDialog exists; the network check below runs
				// either way.
				if (null != activity.gpsDialog) {
					activity.gpsDialog.dismiss();
					activity.hideMapLoading();
				}

				if (connectivityManager.getActiveNetworkInfo() == null
						|| !connectivityManager.getActiveNetworkInfo().isAvailable()) {
					// 网络重试
					activity.showErrorDialog("网络连接失败");

				} else {
					activity.startLocationUpdates(); // 定位开启
					activity.handler.postDelayed(new NetworkKeyRetryTask(this), 7000); // 7秒之后刷新位置
				}
				break;
		}
		// Returning true for every key consumes all keys, so the dialog never applies its own back
		// or other key handling.
		return true;
	}
}
