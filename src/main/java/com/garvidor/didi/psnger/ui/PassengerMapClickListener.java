package com.garvidor.didi.psnger.ui;

import android.view.View;

final class PassengerMapClickListener implements View.OnClickListener {
	
	final PassengerMainActivity activity;
	
	PassengerMapClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Delegates to the activity. No state is kept here.
		activity.showConfirmArrivedDialog();
	}
	
}
