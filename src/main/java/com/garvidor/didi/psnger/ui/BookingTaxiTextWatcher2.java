package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the destination field. Each edit stores the text and re-runs the search in mode 1 with
 * it.
 */
final class BookingTaxiTextWatcher2 implements TextWatcher
{
    final BookingTaxiActivity activity;

    BookingTaxiTextWatcher2(BookingTaxiActivity paramBookingTaxiActivity)
    {
        this.activity = paramBookingTaxiActivity;
    }

    public final void afterTextChanged(Editable paramEditable)
    {
        // Stored before the search call, which receives this text.
        this.activity.searchKeyword = paramEditable.toString();
        // Only ever shows the clear button; emptying the field leaves its visibility unchanged.
        if (!TextUtils.isEmpty(paramEditable))
            this.activity.toClearIcon.setVisibility(0);
        BookingTaxiActivity.setSearchMode(this.activity, 1, this.activity.searchKeyword);
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        // Runs before every edit, switching the layout to destination suggestions and hiding the
        // origin list, confirm row and hint row.
        this.activity.toLayout.setVisibility(0);
        this.activity.toSpaceListView.setVisibility(0);
        this.activity.sendLayout.setVisibility(8);
        this.activity.spaceListView.setVisibility(8);
        this.activity.fromSearchLayout.setVisibility(8);
    }

    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
