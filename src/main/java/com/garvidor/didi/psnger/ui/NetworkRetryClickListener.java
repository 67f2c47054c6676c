/*
 * Retry button for the connectivity dialog. It closes the dialog and hides the map loading view.
 * When no active network is available it shows the network failure dialog; otherwise it restarts
 * location updates and refreshes the location 7000 ms later.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.net.ConnectivityManager;

final class NetworkRetryClickListener implements DialogInterface.OnClickListener {
	private final ConnectivityManager connectivityManager;

	final PassengerMainActivity activity;

	NetworkRetryClickListener(PassengerMainActivity activity, ConnectivityManager manager) {
		this.activity = activity;
		connectivityManager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.gpsDialog.dismiss();
		activity.hideMapLoading();

		// A null active network and an unavailable one are both treated as offline.
		if (connectivityManager.getActiveNetworkInfo() == null
				|| !connectivityManager.getActiveNetworkInfo().isAvailable()) {
			// 网络重试
			activity.showErrorDialog("网络连接失败");

		} else {
			activity.startLocationUpdates(); // 定位开启
			activity.handler.postDelayed(new NetworkClickRetryTask(this), 7000); // 7秒之后刷新位置
		}
	}
}
