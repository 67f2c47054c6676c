package com.garvidor.didi.psnger.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Fills origin or destination from the tapped suggestion, then hides the keyboard and the list.
 */
final class SuggestionItemClickListener
    implements AdapterView.OnItemClickListener
{
    final BookingTaxiActivity activity;

    SuggestionItemClickListener(BookingTaxiActivity paramBookingTaxiActivity)
    {
        this.activity = paramBookingTaxiActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        this.activity.backButton.setVisibility(0);
        if (paramAdapterView.getId() == 2131427371)
        {
            // The cast assumes each row view is a TextView.
            this.activity.fromEdit.setText(((TextView)paramView).getText());
            this.activity.inputMethodManager.hideSoftInputFromWindow(paramAdapterView.getWindowToken(), 0);
            paramAdapterView.setVisibility(8);
            this.activity.toLayout.setVisibility(0);
            this.activity.sendLayout.setVisibility(0);
        }
        while (paramAdapterView.getId() != 2131427377) return;
        this.activity.toEdit.setText(((TextView)paramView).getText());
        this.activity.inputMethodManager.hideSoftInputFromWindow(paramAdapterView.getWindowToken(), 0);
        paramAdapterView.setVisibility(8);
        this.activity.timeLayout.setVisibility(0);
        this.activity.sendLayout.setVisibility(0);
    }
}
