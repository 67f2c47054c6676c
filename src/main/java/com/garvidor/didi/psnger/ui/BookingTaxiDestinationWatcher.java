/*
 * Tracks edits to the destination field. Before each change it switches the screen to the
 * destination view: the destination row and its suggestion list are shown, and the send row, the
 * start suggestion list and the start search layout are hidden. After each change it stores the
 * text as the search keyword and starts a mode 1 search.
 */
package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class BookingTaxiDestinationWatcher implements TextWatcher
{
    final BookingTaxiActivity activity;

    BookingTaxiDestinationWatcher(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s)
    {
        this.activity.searchKeyword = s.toString();
        // The clear icon is only ever shown here, never hidden. After the text is deleted it stays
        // visible until the to-clear click hides it.
        if (!TextUtils.isEmpty(s))
            this.activity.toClearIcon.setVisibility(View.VISIBLE);
        // Runs for empty text too, so deleting everything still re-runs the search, with an empty
        // keyword.
        BookingTaxiActivity.setSearchMode(this.activity, 1, this.activity.searchKeyword);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        this.activity.toLayout.setVisibility(View.VISIBLE);
        this.activity.toSpaceListView.setVisibility(View.VISIBLE);
        this.activity.sendLayout.setVisibility(View.GONE);
        this.activity.spaceListView.setVisibility(View.GONE);
        this.activity.fromSearchLayout.setVisibility(View.GONE);
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
