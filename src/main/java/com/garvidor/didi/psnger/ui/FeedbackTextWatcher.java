/*
 * Keeps the submit button in step with the feedback field. Empty text disables the button and sets
 * the disabled drawable, and any other text enables it and restores the selector.
 */
package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.garvidor.didi.psnger.R;

final class FeedbackTextWatcher    implements TextWatcher
{
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s)
    {
        // Reads the field rather than s. Whitespace-only text counts as non-empty here, so the
        // click listener repeats the check on trimmed text.
        if (TextUtils.isEmpty(this.activity.messageEdit.getText()))
        {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setBackgroundResource(R.drawable.hand_up_disable);
            return;
        }
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setBackgroundResource(R.drawable.hand_up_selector);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
