/*
 * Runnable posted by NetworkRetryClickListener that refreshes the location through that listener's
 * activity reference.
 */
package com.garvidor.didi.psnger.ui;

/**
 * 网络重连任务
 */
final class NetworkClickRetryTask implements Runnable {
	final NetworkRetryClickListener networkListener;

	NetworkClickRetryTask(NetworkRetryClickListener listener) {
		networkListener = listener;
	}

	@Override
	public final void run() {
		networkListener.activity.refreshLocation();
	}
}
