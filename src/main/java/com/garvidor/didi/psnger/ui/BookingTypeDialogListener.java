/*
 * Answers the no-response dialog's booking choice. The dialog is dismissed, then
 * BookingTaxiActivity starts for request 100 with order_type taken from orderType.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class BookingTypeDialogListener implements DialogInterface.OnClickListener {
	
	final PassengerMainActivity activity;
	
	BookingTypeDialogListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.noResponseDialog.dismiss();
		// Only orderType 0 or 1 opens the booking screen; any other value just dismisses the
		// dialog.
		if (activity.orderType == 0) {
			// 启动下单界面
			Intent intent = new Intent(activity, BookingTaxiActivity.class);
			intent.putExtra("order_type", 0);
			activity.startActivityForResult(intent, 100);
		} else if (activity.orderType == 1) {
			Intent intent = new Intent(activity, BookingTaxiActivity.class);
			intent.putExtra("order_type", 1);
			activity.startActivityForResult(intent, 100);
		}
	}
	
}
