/*
 * Back button on the appraise screen: it opens TaxiListActivity and then finishes this activity,
 * so the list, not this screen, is what remains.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.view.View;

import com.garvidor.didi.orders.TaxiListActivity;

final class AppraiseBackClickListener implements View.OnClickListener {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseBackClickListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TaxiListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

};
