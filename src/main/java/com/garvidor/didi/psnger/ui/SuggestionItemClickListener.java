/*
 * Copies a tapped suggestion into the start or destination field, depending on which list was
 * tapped. It then hides the keyboard and that list, and shows the next part of the form. A start
 * pick shows the destination row, and a destination pick shows the time row, each along with the
 * send row.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.garvidor.didi.psnger.R;

final class SuggestionItemClickListener
    implements AdapterView.OnItemClickListener
{
    final BookingTaxiActivity activity;

    SuggestionItemClickListener(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.backButton.setVisibility(View.VISIBLE);
        // There is no else here. A start-list click falls through to the check below, which
        // returns because the id differs.
        if (parent.getId() == R.id.space_listView)
        {
            // The row view is cast to TextView, matching the list_item layout that the suggestion
            // ArrayAdapter inflates.
            this.activity.fromEdit.setText(((TextView)view).getText());
            this.activity.inputMethodManager.hideSoftInputFromWindow(parent.getWindowToken(), 0);
            parent.setVisibility(View.GONE);
            this.activity.toLayout.setVisibility(View.VISIBLE);
            this.activity.sendLayout.setVisibility(View.VISIBLE);
        }
        if (parent.getId() != R.id.to_space_listView) return;
        this.activity.toEdit.setText(((TextView)view).getText());
        this.activity.inputMethodManager.hideSoftInputFromWindow(parent.getWindowToken(), 0);
        parent.setVisibility(View.GONE);
        this.activity.timeLayout.setVisibility(View.VISIBLE);
        this.activity.sendLayout.setVisibility(View.VISIBLE);
    }
}
