/*
 * Handles the feedback request's reply. For message 900, status 200 replaces the progress dialog 0
 * with dialog 1, and status -1 or 404 replaces it with dialog -1.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.Logger;

final class FeedbackHandler extends Handler
{
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        if (AppConfig.isDebug)
            Logger.logDebugWithLine(new Exception(), "msg :" + msg);
        switch (msg.what)
        {
        default:
            return;
        case 900:
            // Any other status returns without removing dialog 0, so the progress dialog stays up.
            switch (msg.arg1)
            {
            default:
                return;
            case -1:
            case 404:
                this.activity.removeDialog(0);
                this.activity.showDialog(-1);
                return;
            // Case 200 has no statements and leaves the inner switch, reaching the lines below.
            case 200:
            }
            this.activity.removeDialog(0);
            this.activity.showDialog(1);
            return;
        }
    }
}
