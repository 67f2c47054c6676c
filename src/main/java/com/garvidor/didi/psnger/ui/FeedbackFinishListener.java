package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class FeedbackFinishListener
    implements DialogInterface.OnClickListener
{
    final FeedbackActivity activity;

    FeedbackFinishListener(FeedbackActivity paramFeedbackActivity)
    {
        this.activity = paramFeedbackActivity;
    }

    /**
     * Closes the feedback screen whichever dialog button was pressed.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.activity.finish();
    }
}
