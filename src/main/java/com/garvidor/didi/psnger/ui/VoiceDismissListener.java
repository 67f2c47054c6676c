/*
 * Dialog button listener for VoiceActivity that only dismisses sendDialog. It ignores which button
 * was pressed, and nothing is sent.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class VoiceDismissListener implements DialogInterface.OnClickListener{

    final VoiceActivity activity;
    VoiceDismissListener(VoiceActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog,int which) {
        activity.sendDialog.dismiss();
    }

}
