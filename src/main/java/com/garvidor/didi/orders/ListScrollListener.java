/*
 * Hides the driver details popup of the order list when the list scrolls or its scroll state
 * changes; both callbacks run the same check, so either event hides it.
 */
package com.garvidor.didi.orders;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	TaxiListActivity activity;

	ListScrollListener(TaxiListActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.activity.popupLayout.getVisibility() == View.VISIBLE)
			this.activity.popupLayout.setVisibility(View.GONE);
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.activity.popupLayout.getVisibility() == View.VISIBLE)
			this.activity.popupLayout.setVisibility(View.GONE);
	}
}
