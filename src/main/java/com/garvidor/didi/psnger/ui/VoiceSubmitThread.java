/*
 * Worker thread started by VoiceConfirmListener to submit a voice order. It saves the chosen wait
 * values to userSession and asks uiHandler to show the dialog. It then sends the new order with
 * the user's id and token, coordinates, audioData, phoneNumber, and the saved tip and time as
 * text. Any exception is printed and the thread ends.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Message;

final class VoiceSubmitThread extends Thread{

    final VoiceConfirmListener listener;
    VoiceSubmitThread(VoiceConfirmListener listener){
        super();
        this.listener = listener;
    }
    @Override
    public final void run() {
        try {
            // 保存选择的等待时间和距离
            listener.activity.userSession
                    .setTip(listener.activity.selectedWaitMinutes);
            // selectedWaitMinutes is saved with setTip and selectedDistance with setTime. The
            // order below reads both back from userSession, so these writes must come before it.
            listener.activity.userSession
                    .setTime(listener.activity.selectedDistance);
            // A fresh Message has what set to 0, and only arg1 is read by the dialog handler.
            Message msg = new Message();
            // arg1 0 makes uiHandler show the dialog on the handler's thread, not on this one.
            msg.arg1 = 0;
            // The dialog message is queued before the request starts, so the dialog can appear
            // while the request is still in progress.
            listener.activity.uiHandler
                    .sendMessage(msg);
            // newOrder is called on this worker thread, not the UI thread, with tip and time
            // converted to text, so a stored 5 is sent as "5".
            listener.activity.messageSender.newOrder(
                    listener.activity.userId,
                    listener.activity.authToken,
                    listener.activity.longitude,
                    listener.activity.latitude,
                    listener.activity.audioData,
                    listener.activity.phoneNumber,
                    String
                            .valueOf(listener.activity.userSession
                                    .getTip()),
                    String
                            .valueOf(listener.activity.userSession
                                    .getTime()));
        } catch (Exception e) {
            // A failure here, including one from newOrder, is only printed; this code sends no
            // message to any handler.
            e.printStackTrace();
        }
    }
}
