/*
 * Closes the order list screen when its back control is clicked.
 */
package com.garvidor.didi.orders;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	TaxiListActivity activity;

	BackClickListener(TaxiListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
