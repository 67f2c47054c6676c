/*
 * Handles the button of the list screen's error dialog. It dismisses the dialog, clears the
 * screen's state through clearState, opens MoreActivity and then closes the list screen.
 */
package com.garvidor.didi.orders;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvidor.didi.psnger.ui.MoreActivity;

final class MoreDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	TaxiListActivity activity;

	MoreDialogClickListener(TaxiListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		this.activity.errorDialog.dismiss();
		TaxiListActivity.clearState(activity);
		Intent item = new Intent(this.activity, MoreActivity.class);
		this.activity.startActivity(item);
		this.activity.finish();
	}
}
