/*
 * Button listener that dismisses the activity's error dialog and then calls clearErrorDialog on
 * the activity.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮监听类
 */
final class DismissBgDialogClickListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;

	DismissBgDialogClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// errorDialog must be non-null when the button is pressed.
		activity.errorDialog.dismiss();

		activity.clearErrorDialog();
	}
}
