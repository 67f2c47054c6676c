/*
 * Click handler for a BookingTaxiActivity footer view: it calls clearSpaces, then resets the
 * search with setSearchMode mode -1 and a null keyword.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

final class BookingTaxiFooterClickListener implements View.OnClickListener {

    final BookingTaxiActivity activity;
    BookingTaxiFooterClickListener(BookingTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.clearSpaces();
        BookingTaxiActivity.setSearchMode(activity, -1, null);
    }
}
