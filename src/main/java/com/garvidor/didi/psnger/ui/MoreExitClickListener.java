package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreExitClickListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;
	
	MoreExitClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1);
		// Dialog 1 is always removed. Only for update type 1 (forced) does it finish the main screen,
		// close the user store and kill the process.
		if ( activity.userStore.getUpdateType() == 1 ) {
			if ( PassengerMainActivity.instance != null ) {
				PassengerMainActivity.instance.finish();
				// Clearing the static reference stops later code from finishing an already
				// finished activity.
				PassengerMainActivity.instance = null;
			}
			activity.userStore.close();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
}
