/*
 * Selects the bad rating: it sets rating to -1, highlights badTagButton, dims the other three
 * buttons and swaps the tag row for the star row.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.psnger.R;

final class AppraiseBadClickListener implements View.OnClickListener {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseBadClickListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.rating = -1;
		activity.goodTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.badTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.good_background_color));
		activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		// commentEdit and tipView are not touched here, so they keep whatever visibility the
		// previous choice left them with.
		activity.tagLayout.setVisibility(View.GONE);
		activity.starLayout.setVisibility(View.VISIBLE);
	}

}
