/*
 * View click listener whose only action is to open the activity's cancel-order confirmation
 * dialog.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

final class MainButtonClickListener implements View.OnClickListener {
	final PassengerMainActivity activity;
	
	MainButtonClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showCancelOrderDialog();
	}
}
