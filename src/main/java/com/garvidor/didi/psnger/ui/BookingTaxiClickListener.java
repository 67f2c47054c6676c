/*
 * Hands the click straight to returnToMain on the booking screen; no state is kept here.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

final class BookingTaxiClickListener implements View.OnClickListener {
	
	final BookingTaxiActivity activity;
	
	BookingTaxiClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.returnToMain();
	}

}
