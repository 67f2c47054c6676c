package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.psnger.R;

final class AppraiseGoodClickListener implements View.OnClickListener {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseGoodClickListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Rating 1 highlights goodTagButton and dims the other three buttons. It shows the tags and
		// the comment box, and hides the star row and the tip.
		activity.rating = 1;
		activity.goodTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.good_background_color));
		activity.badTagButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.deep_bar));
		activity.tagLayout.setVisibility(View.VISIBLE);
		activity.starLayout.setVisibility(View.GONE);
		activity.commentEdit.setVisibility(View.VISIBLE);
		activity.tipView.setVisibility(View.GONE);
	}

}
