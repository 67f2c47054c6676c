/*
 * On a broadcast whose action is get_order_status_alarm, reads the stored order id and status from
 * ConfigStore and asks RequestSender to fetch the order status, passing the static handler that
 * setHandler installed.
 */
package com.garvidor.didi.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.RequestSender;

public class StatusAlarmReceiver extends BroadcastReceiver {
	private ConfigStore statusStore;
	/**
	 * It is static so that one handler registered through setHandler is seen by every receiver
	 * instance created for a broadcast.
	 */
	private static Handler handler;
	
	public static void setHandler(Handler handler) {
		StatusAlarmReceiver.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Broadcasts with any other action are ignored.
		if (action.equals("get_order_status_alarm")) {
			statusStore = ConfigStore.getInstance(context);
			RequestSender sender = new RequestSender(handler, context);
			sender.getOrderStatus(statusStore.getOrderId(), statusStore.getOrderStatus());
		}
	}

}
