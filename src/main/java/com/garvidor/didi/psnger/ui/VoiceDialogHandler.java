/*
 * Handler for VoiceActivity that calls showDialog(1) when a message's arg1 is 0 and ignores any
 * other value, so worker threads can open the dialog on this handler's thread.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Handler;
import android.os.Message;

final class VoiceDialogHandler extends Handler{

    final VoiceActivity activity;
    VoiceDialogHandler(VoiceActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    // 显示Dialog
        int state = msg.arg1;
        if (0 == state) {
            activity.showDialog(1);
        }
    }
}
