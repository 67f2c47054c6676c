/*
 * Confirm action of VoiceActivity's send dialog. It dismisses sendDialog, then either posts
 * message 3010 to messageHandler when the location looks unset, or starts VoiceSubmitThread to
 * send the order.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

final class VoiceConfirmListener implements DialogInterface.OnClickListener {

    final VoiceActivity activity;
    VoiceConfirmListener(VoiceActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog,int which) {
        activity.sendDialog.dismiss();
        // The location counts as unset if either stored coordinate is exactly 0. It also counts as
        // unset if the session's latitude or longitude text is "0", "0.0" or "4.9E-324", the
        // string form of Double.MIN_VALUE.
        if (activity.longitude == 0.0f || activity.latitude == 0.0f
                || TextUtils.equals("0", activity.userSession.getLatitude())
                || TextUtils.equals("0.0", activity.userSession.getLatitude())
                || TextUtils.equals("0.0", activity.userSession.getLongitude())
                || TextUtils.equals("0", activity.userSession.getLongitude())
                || TextUtils.equals("4.9E-324", activity.userSession.getLatitude())
                || TextUtils.equals("4.9E-324", activity.userSession.getLongitude())) {
            // VoiceHandler answers code 3010 with the location-failed toast.
            activity.messageHandler
                    .sendMessage(activity.messageHandler
                            .obtainMessage(3010));
        } else {
            // Sending runs on its own thread, so the dialog listener returns at once.
            new VoiceSubmitThread(this).start();
        }
    }
}
