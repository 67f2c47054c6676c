/*
 * View click listener with an empty body, so clicks on its view have no effect.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

/**
 * 无动作监听器
 */
final class NoOpClickListener implements View.OnClickListener {
	final PassengerMainActivity activity;
	
	NoOpClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
