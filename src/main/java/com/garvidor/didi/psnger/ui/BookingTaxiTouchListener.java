/*
 * Touch handler for the from and to fields of BookingTaxiActivity. It hides the from search layout
 * and back button, then searches in the touched field's mode with its current text. It then
 * arranges the panels: from_edit ends with spaceListView and timeLayout shown, and to_edit ends
 * with toSpaceListView and toLayout shown. Returning false leaves the touch unconsumed, so the
 * EditText still gets focus and cursor handling.
 */
package com.garvidor.didi.psnger.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvidor.didi.psnger.R;

final class BookingTaxiTouchListener implements View.OnTouchListener{

    final BookingTaxiActivity activity;
    BookingTaxiTouchListener(BookingTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // There is no check on the event's action, so these steps and the search run for every
        // event of a gesture: down, each move and up.
        activity.applyVisibility(activity.fromSearchLayout, View.GONE);
        activity.backButton.setVisibility(View.GONE);
        // from_edit loads with 0 and to_edit loads with 1, each with the
        // field's current text.
        if (v.getId() == R.id.from_edit) {
            BookingTaxiActivity.setSearchMode(activity,
                    0,
                    ((EditText) v).getText()
                            .toString());
        } else if (v.getId() == R.id.to_edit) {
            BookingTaxiActivity.setSearchMode(activity,
                    1,
                    ((EditText) v).getText()
                            .toString());
        }
        // These defaults stay in force for from_edit and for any other view this listener is
        // attached to.
        activity.spaceListView.setVisibility(View.VISIBLE);
        activity.timeLayout.setVisibility(View.VISIBLE);
        activity.toLayout.setVisibility(View.GONE);
        activity.sendLayout.setVisibility(View.GONE);
        // For to_edit this block overrides the settings above, leaving spaceListView
        // hidden and toLayout shown, so the order matters.
        if (v.getId() == R.id.to_edit) {
            activity
                    .applyVisibility(activity.timeLayout,
                            View.GONE);
            activity.toSpaceListView
                    .setVisibility(View.VISIBLE);
            activity.toLayout
                    .setVisibility(View.VISIBLE);
            // sendLayout ends hidden for both fields.
            activity.sendLayout.setVisibility(View.GONE);
            activity.spaceListView.setVisibility(View.GONE);
        }
        return false;
    }
}
