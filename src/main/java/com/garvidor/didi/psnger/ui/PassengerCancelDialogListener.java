/*
 * Closing the no-response dialog first dismisses it and then calls resetOrderViews on the main
 * screen.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class PassengerCancelDialogListener implements DialogInterface.OnClickListener {
	
	final PassengerMainActivity activity;
	
	PassengerCancelDialogListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.noResponseDialog.dismiss();
		
		activity.resetOrderViews();
	}
	
}
