/*
 * Runnable posted by NetworkRetryKeyListener that refreshes the location through that listener's
 * activity.
 */
package com.garvidor.didi.psnger.ui;

/**
 * 网络重连任务
 */
final class NetworkKeyRetryTask implements Runnable {
	final NetworkRetryKeyListener keyListener;

	NetworkKeyRetryTask(NetworkRetryKeyListener listener) {
		keyListener = listener;
	}

	@Override
	public final void run() {
		keyListener.activity.refreshLocation();
	}
}
