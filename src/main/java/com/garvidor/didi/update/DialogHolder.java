package com.garvidor.didi.update;

import android.app.Dialog;

/**
 * Holds the dialog shown while an update downloads; cancel() takes it down.
 */
public final class DialogHolder {
	private final Dialog dialog;

	public DialogHolder(Dialog dialog) {
		this.dialog = dialog;
	}

	public final void cancel() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
