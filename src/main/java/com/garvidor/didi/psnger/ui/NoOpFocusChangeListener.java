/*
 * Focus listener with an empty body; gaining or losing focus on its view causes no action here.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

/**
 * 无动作焦点监听
 */
final class NoOpFocusChangeListener implements View.OnFocusChangeListener {
	final PassengerMainActivity activity;
	
	NoOpFocusChangeListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
}
