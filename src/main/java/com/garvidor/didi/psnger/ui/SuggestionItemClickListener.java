package com.garvidor.didi.psnger.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.garvidor.didi.psnger.R;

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
        this.activity.backButton.setVisibility(View.VISIBLE);
        if (paramAdapterView.getId() == R.id.space_listView)
        {
            // The cast assumes each row view is a TextView.
            this.activity.fromEdit.setText(((TextView)paramView).getText());
            this.activity.inputMethodManager.hideSoftInputFromWindow(paramAdapterView.getWindowToken(), 0);
            paramAdapterView.setVisibility(View.GONE);
            this.activity.toLayout.setVisibility(View.VISIBLE);
            this.activity.sendLayout.setVisibility(View.VISIBLE);
        }
        while (paramAdapterView.getId() != R.id.to_space_listView) return;
        this.activity.toEdit.setText(((TextView)paramView).getText());
        this.activity.inputMethodManager.hideSoftInputFromWindow(paramAdapterView.getWindowToken(), 0);
        paramAdapterView.setVisibility(View.GONE);
        this.activity.timeLayout.setVisibility(View.VISIBLE);
        this.activity.sendLayout.setVisibility(View.VISIBLE);
    }
}
