/*
 * Timer task that posts message 2002 to the activity's handler when it fires.
 */
package com.garvidor.didi.psnger.ui;

import java.util.TimerTask;

final class OrderTimeoutTask extends TimerTask {
	final OrderStatusHandler handler;

	OrderTimeoutTask(final OrderStatusHandler orderStatusHandler) {
		handler = orderStatusHandler;
	}

	@Override
	public final void run() {
		// A TimerTask runs on the Timer thread, so sending a message moves the follow-up work onto
		// the handler's thread.
		handler.activity.handler.sendMessage(handler.activity.handler
				.obtainMessage(2002));
	}
}
