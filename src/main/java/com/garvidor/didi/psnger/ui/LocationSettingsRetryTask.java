/*
 * Delayed runnable that refreshes the activity's location, reaching the activity through the
 * listener that posted it.
 */
package com.garvidor.didi.psnger.ui;

/**
 * 位置服务重连任务
 */
final class LocationSettingsRetryTask implements Runnable {
	final LocationSettingsClickListener locationListener;

	LocationSettingsRetryTask(LocationSettingsClickListener listener) {
		locationListener = listener;
	}

	@Override
	public final void run() {
		locationListener.activity.refreshLocation();
	}
}
