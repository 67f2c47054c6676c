/*
 * Shows contactEdit while the watched button is checked and hides it with GONE, so it takes no
 * space, when unchecked. The reasons submit listener reads contactEdit only when ratingFour is
 * checked.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;
import android.widget.CompoundButton;

final class AppraiseCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PassengerAppraiseActivity activity;
	
	AppraiseCheckedChangeListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.contactEdit.setVisibility(View.VISIBLE);
		} else {
			activity.contactEdit.setVisibility(View.GONE);
		}
	}

};
