/*
 * Runs the passenger order request on its own thread, passing the phone number and code from the
 * list screen's appConfig to RequestSender.passengerOrder.
 */
package com.garvidor.didi.orders;

import com.garvidor.didi.util.RequestSender;

final class RequestThread extends Thread {
	private final RequestSender worker;
	TaxiListActivity activity;

	RequestThread(TaxiListActivity activity, RequestSender worker) {
		super();
		this.activity = activity;
		this.worker = worker;
	}

	public final void run() {
		this.worker.passengerOrder(activity.appConfig.getPhoneNumber(),
				activity.appConfig.getCode());
	}
}
