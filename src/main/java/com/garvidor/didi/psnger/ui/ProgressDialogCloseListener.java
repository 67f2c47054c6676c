/*
 * Dialog button listener that dismisses the activity's cancelDialog when present and nulls the
 * field, so later checks find nothing to close.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class ProgressDialogCloseListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;

	ProgressDialogCloseListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (null != activity.cancelDialog) {
			activity.cancelDialog.dismiss();
			activity.cancelDialog = null;
		}
	}

}
