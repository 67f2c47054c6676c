package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.garvidor.didi.psnger.R;

final class FeedbackTextWatcher    implements TextWatcher
{
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity paramFeedbackActivity)
    {
        this.activity = paramFeedbackActivity;
    }

    public final void afterTextChanged(Editable paramEditable)
    {
        // Whitespace-only text still enables the button; FeedbackClickListener rejects it on
        // click.
        if (TextUtils.isEmpty(this.activity.messageEdit.getText()))
        {
            this.activity.submitButton.setEnabled(false);
            // The background changes along with the enabled state.
            this.activity.submitButton.setBackgroundResource(R.drawable.hand_up_disable);
            return;
        }
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setBackgroundResource(R.drawable.hand_up_selector);
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
