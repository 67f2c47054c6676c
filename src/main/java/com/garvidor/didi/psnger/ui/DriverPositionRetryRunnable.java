/*
 * Counts one retry and calls refreshLocation only while the count stays below 2, so after each
 * reset just one automatic refresh happens.
 */
package com.garvidor.didi.psnger.ui;

final class DriverPositionRetryRunnable implements Runnable {
	
	final DriverPositionHandler handler;
	
	DriverPositionRetryRunnable(DriverPositionHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.retryCount++;
		if (handler.activity.retryCount < 2) {
			handler.activity.refreshLocation();
		}
	}
	
}
