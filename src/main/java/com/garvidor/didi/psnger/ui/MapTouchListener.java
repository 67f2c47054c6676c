/*
 * Treats a press shorter than 200 ms from down to up as a tap, and hides overlayView if it is
 * showing.
 */
package com.garvidor.didi.psnger.ui;

import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener implements View.OnTouchListener {
	
	final PassengerMainActivity activity;
	
	MapTouchListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			activity.touchUpTime = System.currentTimeMillis();
			if (activity.touchUpTime - activity.touchDownTime < 200) {
				if (activity.overlayView.getVisibility() == View.VISIBLE) {
					activity.overlayView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
		
		// Returning false leaves the event unconsumed, so the view still receives it for its
		// normal handling.
		return false;
	}
}
