package com.garvidor.didi.psnger.ui;

import android.view.View;
import android.widget.RadioGroup;
import com.garvidor.didi.psnger.R;

/**
 * Maps each checked button to a tip of 0, 5, 10 or 20. Any other id keeps the previous tip.
 */
final class BookingTaxiRadioListener
    implements RadioGroup.OnCheckedChangeListener
{
    final BookingTaxiActivity activity;

    BookingTaxiRadioListener(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The time row and back button are shown on every change, before the id is checked.
        BookingTaxiActivity.applyVisibility(this.activity.timeLayout, View.VISIBLE);
        this.activity.backButton.setVisibility(View.VISIBLE);
        if (checkedId == R.id.tip_none)
        {
            this.activity.tip = 0;
            return;
        }
        if (checkedId == R.id.tip_small)
        {
            this.activity.tip = 5;
            return;
        }
        if (checkedId == R.id.tip_medium)
        {
            this.activity.tip = 10;
            return;
        }
        if (checkedId == R.id.tip_large)
        {
            this.activity.tip = 20;
            return;
        }
    }
}
