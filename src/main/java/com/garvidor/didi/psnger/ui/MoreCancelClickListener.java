/*
 * Dialog button listener whose onClick takes no action of its own when the button is pressed.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreCancelClickListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;
	
	MoreCancelClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
