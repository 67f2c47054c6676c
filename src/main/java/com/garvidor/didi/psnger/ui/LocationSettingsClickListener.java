/*
 * Sends the user to the system location settings and stops the current location updates. It then
 * schedules a location refresh 7000 ms later through LocationSettingsRetryTask on the activity's
 * handler.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 位置设置选择监听类
 */
final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;

	LocationSettingsClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.gpsDialog.dismiss();

		activity.hideMapLoading();

		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS); // 打开定位设置界面
		// NEW_TASK starts the settings screen as its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);

		activity.removeLocationUpdates();
		activity.stopLocationUpdates();

		activity.handler.postDelayed(new LocationSettingsRetryTask(this), 7000); // 7秒之后刷新位置
	}
}
