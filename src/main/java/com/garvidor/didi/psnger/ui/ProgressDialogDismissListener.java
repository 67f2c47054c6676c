/*
 * Dismisses the activity's progress dialog, held in cancelDialog, when one exists, then nulls the
 * field so repeated clicks do nothing.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

/**
 * 取消进度对话框
 */
final class ProgressDialogDismissListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;

	ProgressDialogDismissListener(PassengerMainActivity activity) {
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
