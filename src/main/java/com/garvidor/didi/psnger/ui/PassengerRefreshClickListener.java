/*
 * Opens the call-driver dialog. Any exception it throws is printed and the click has no further
 * effect.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

final class PassengerRefreshClickListener implements View.OnClickListener {

	final PassengerMainActivity activity;
	
	PassengerRefreshClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// 显示呼叫司机Dialog
			activity.showCallDriverDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
