/*
 * Selects the medium choice: rating becomes 2 and submitButton alone is highlighted. The tag row
 * and comment box appear while the star row and tip hide.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.psnger.R;

final class AppraiseMediumClickListener implements View.OnClickListener {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseMediumClickListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any rating other than -1 makes both submit listeners send noDriver 0, and the simple one
		// then sends commentEdit's text.
		activity.rating = 2;
		activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.good_background_color));
		activity.goodTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.badTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.tagLayout.setVisibility(View.VISIBLE);
		activity.starLayout.setVisibility(View.GONE);
		activity.commentEdit.setVisibility(View.VISIBLE);
		activity.tipView.setVisibility(View.GONE);
	}

}
