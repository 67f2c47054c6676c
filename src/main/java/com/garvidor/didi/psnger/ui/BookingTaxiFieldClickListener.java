/*
 * Handles clicks on the booking form's time, clear and submit controls. Clear clicks empty one
 * field, hide its icon and reset the search mode: 0 for the start field, 1 for the destination.
 * Submit copies the tip and validates the input. It then marks the activity busy, saves both place
 * names that are not yet stored, and resolves coordinates from the application or else from the
 * last saved values. It disables the send button and starts BookingRequestRunnable on a new
 * thread. The activity's handler later clears busy and reports the outcome.
 */
package com.garvidor.didi.psnger.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.picker.TimePickerPopup;
import com.umeng.analytics.MobclickAgent;

final class BookingTaxiFieldClickListener
    implements View.OnClickListener
{
    final BookingTaxiActivity activity;

    BookingTaxiFieldClickListener(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        // Every click shows the back button, even one that matches no id.
        this.activity.backButton.setVisibility(View.VISIBLE);
        if (v.getId() == R.id.datetime_edit)
        {
            // The handler passed here is the activity handler whose 905 case writes a time string
            // into timeEdit.
            new TimePickerPopup(this.activity, this.activity.findViewById(R.id.rlRoot), this.activity.handler).togglePopup();
            return;
        }
        if (v.getId() == R.id.from_clear_icon)
        {
            BookingTaxiActivity.clearText(this.activity.fromEdit);
            this.activity.fromClearIcon.setVisibility(View.GONE);
            BookingTaxiActivity.setSearchMode(this.activity, 0, null);
            BookingTaxiActivity.applyVisibility(this.activity.fromSearchLayout, View.GONE);
            return;
        }
        if (v.getId() == R.id.to_clear_icon)
        {
            BookingTaxiActivity.clearText(this.activity.toEdit);
            this.activity.toClearIcon.setVisibility(View.GONE);
            BookingTaxiActivity.applyVisibility(this.activity.fromSearchLayout, View.GONE);
            BookingTaxiActivity.applyVisibility(this.activity.timeLayout, View.GONE);
            BookingTaxiActivity.setSearchMode(this.activity, 1, null);
            return;
        }
        if (v.getId() == R.id.sendBtn)
        {
            this.activity.userInfo.setTip(this.activity.tip);
            // If the check fails, no request is made. The click is logged as an analytics event at
            // the end of the method.
            if (BookingTaxiActivity.checkInput(this.activity))
            {
                // Set before any early return. The 3010 message posted below reaches the handler,
                // which clears busy for every message it receives.
                this.activity.busy = true;
                String spaceName = this.activity.fromEdit.getText().toString().trim();
                // A cursor with no first row means the name is not stored yet, so it is inserted.
                // Names that are already stored are not added again.
                Cursor cursor = this.activity.querySpaces(spaceName);
                if (!cursor.moveToFirst())
                    this.activity.insertSpace(spaceName);
                cursor.close();
                spaceName = this.activity.toEdit.getText().toString().trim();
                cursor = this.activity.querySpaces(spaceName);
                if (!cursor.moveToFirst())
                    this.activity.insertSpace(spaceName);
                if (cursor != null)
                    cursor.close();
                float lng = ((DiDiApplication)this.activity.getApplication()).getLatitude();
                float lat = ((DiDiApplication)this.activity.getApplication()).getLongitude();
                // A zero from the application is taken as no current fix, so the coordinates fall
                // back to the last stored pair.
                if ((lng == 0.0F) || (lat == 0.0F) || (lng == 4.9E-324D) || (lat == 4.9E-324D))
                {
                    // The stored strings are compared as text against several zero-like forms. For
                    // example, a stored "0.0" posts 3010, which shows the location-failure toast
                    // and sends no request.
                    if ((TextUtils.equals("000.000000", this.activity.userInfo.getLastLng())) || (TextUtils.equals("0.0", this.activity.userInfo.getLastLng())) || (TextUtils.equals("0.0", this.activity.userInfo.getLastLat())) || (TextUtils.equals("000.000000", this.activity.userInfo.getLastLat())) || (TextUtils.equals("4.9E-324", this.activity.userInfo.getLastLng())) || (TextUtils.equals("4.9E-324", this.activity.userInfo.getLastLat())))
                    {
                        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3010));
                        return;
                    }
                    lng = Float.parseFloat(this.activity.userInfo.getLastLng());
                    lat = Float.parseFloat(this.activity.userInfo.getLastLat());
                }
                // onClick already runs on the UI thread, so runOnUiThread runs this at once and
                // the button is disabled before the worker thread starts.
                this.activity.runOnUiThread(new SubmitStartRunnable(this));
                new Thread(new BookingRequestRunnable(this, lng, lat)).start();
                return;
            }
            MobclickAgent.onEvent(this.activity, "c_book_list_error");
        }
    }
}
