/*
 * Handles activity messages by what. Message 2002, the code OrderTimeoutTask sends, clears the
 * drivers and opens TaxiListActivity, while 2003 only clears the drivers.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.orders.TaxiListActivity;

final class TaxiListRedirectHandler extends Handler {
	final PassengerMainActivity activity;

	TaxiListRedirectHandler(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 900) {
			if (msg.arg1 != -1) {
				int count = msg.arg1;
			}
		} else if (msg.what == 2002) {
			// 超时时清除调度单
			activity.clearDrivers();
			// The drivers are already cleared when the list screen starts.
			Intent intent = new Intent(activity, TaxiListActivity.class);
			activity.startActivity(intent);
		} else if (msg.what == 2003) {
			activity.clearDrivers();
		}
	}
}
