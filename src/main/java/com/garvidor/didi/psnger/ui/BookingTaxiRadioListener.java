package com.garvidor.didi.psnger.ui;

import android.widget.RadioGroup;

/**
 * Maps each checked button to a tip of 0, 5, 10 or 20. Any other id keeps the previous tip.
 */
final class BookingTaxiRadioListener
    implements RadioGroup.OnCheckedChangeListener
{
    final BookingTaxiActivity activity;

    BookingTaxiRadioListener(BookingTaxiActivity paramBookingTaxiActivity)
    {
        this.activity = paramBookingTaxiActivity;
    }

    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
    {
        // The time row and back button are shown on every change, before the id is checked.
        BookingTaxiActivity.applyVisibility(this.activity.timeLayout, 0);
        this.activity.backButton.setVisibility(0);
        if (paramInt == 2131427381)
        {
            this.activity.tip = 0;
            return;
        }
        if (paramInt == 2131427382)
        {
            this.activity.tip = 5;
            return;
        }
        if (paramInt == 2131427383)
        {
            this.activity.tip = 10;
            return;
        }
        if (paramInt == 2131427384)
        {
            this.activity.tip = 20;
            return;
        }
    }
}
