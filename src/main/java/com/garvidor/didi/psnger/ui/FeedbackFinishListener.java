/*
 * A dialog button listener that closes the feedback screen by finishing its activity when the
 * button is pressed.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class FeedbackFinishListener
    implements DialogInterface.OnClickListener
{
    final FeedbackActivity activity;

    FeedbackFinishListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
