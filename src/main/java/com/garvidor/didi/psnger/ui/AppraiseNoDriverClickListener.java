/*
 * Selects the driver-did-not-come choice. Rating is -1 as with the bad choice, but cancelButton is
 * highlighted, the tags and tip show and the comment box is hidden.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.psnger.R;

final class AppraiseNoDriverClickListener implements View.OnClickListener {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseNoDriverClickListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With rating -1 the simple submit listener ignores commentEdit and sends its fixed
		// comment with noDriver set to 1.
		activity.rating = -1;
		activity.goodTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.badTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.good_background_color));
		activity.tagLayout.setVisibility(View.VISIBLE);
		activity.starLayout.setVisibility(View.GONE);
		activity.commentEdit.setVisibility(View.GONE);
		activity.tipView.setVisibility(View.VISIBLE);
	}

};
