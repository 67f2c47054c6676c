package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

/**
 * Click handler for the update dialog's confirm button.
 */
final class MoreLogoutClickListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;
	
	MoreLogoutClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dialog 7 is shown before the download starts, so it is up while downloadApk runs on another
		// thread.
		activity.showDialog(7);
		new MoreLogoutThread(this).start();
	}

};
