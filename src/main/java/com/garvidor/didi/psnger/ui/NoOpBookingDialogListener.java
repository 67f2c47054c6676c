/*
 * Dialog button listener that does nothing; it holds a BookingTaxiActivity reference that its
 * click method ignores.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class NoOpBookingDialogListener implements DialogInterface.OnClickListener {
	final BookingTaxiActivity activity;

	NoOpBookingDialogListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
