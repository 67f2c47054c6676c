/*
 * Text watcher for a BookingTaxiActivity input field. Before each edit it hides the from search,
 * to and send layouts and shows spaceListView. After each edit it stores the text as searchKeyword
 * and reruns the search with mode 0.
 */
package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class BookingTaxiTextWatcher implements TextWatcher {

    final BookingTaxiActivity activity;
    BookingTaxiTextWatcher(BookingTaxiActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onTextChanged(CharSequence s, int start,int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,int count, int after) {
        // This runs before every single change, so each keystroke resets the panels to the list
        // view.
        activity.fromSearchLayout
                .setVisibility(View.GONE);
        activity.toLayout
                .setVisibility(View.GONE);
        activity.sendLayout
                .setVisibility(View.GONE);
        activity.spaceListView
                .setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.searchKeyword = s.toString();
        // Empty text leaves fromClearIcon's visibility as it was, because this only ever shows the
        // icon.
        if (!TextUtils.isEmpty(s)) {
            activity.fromClearIcon
                    .setVisibility(View.VISIBLE);
        }
        // Mode 0 is the value BookingTaxiTouchListener passes for from_edit, so typing refreshes
        // the from-side search.
        BookingTaxiActivity.setSearchMode(activity,
                0,
                activity.searchKeyword);
    }

}
