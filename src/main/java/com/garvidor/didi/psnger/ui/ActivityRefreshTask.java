/*
 * Runnable that refreshes the activity's location each time it runs, on whatever thread runs it.
 */
package com.garvidor.didi.psnger.ui;

/**
 * 刷新位置
 */
final class ActivityRefreshTask implements Runnable {
	ActivityRefreshTask(PassengerMainActivity activity) {
		this.activity = activity;
	}

	final PassengerMainActivity activity;

	@Override
	public final void run() {
		activity.refreshLocation();
	}
}
