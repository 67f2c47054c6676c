/*
 * Main message handler of VoiceActivity, covering three cases. Code 2010 arrives once per
 * recording tick and raises retryCount until it reaches 20; at that point the take is stopped, its
 * audioFile deleted, a too-long notice shown, recordingActive set and the tick timer cancelled.
 * Code 3010 shows a location failure toast. Any other code is treated as the reply to sending an
 * order. An empty reply, the literal "null" or the network failure text cancels the timers, shows
 * a toast and logs an analytics event. A reply that parses is stored in orderParams and handed to
 * VoiceActivity.onSendResult with its errno.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.JsonResponse;
import com.umeng.analytics.MobclickAgent;

final class VoiceHandler extends Handler{

    final VoiceActivity activity;
    VoiceHandler(VoiceActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2010) {
            // The first tick arrives at press time and then one arrives each second. retryCount is
            // 20 after ticks at 0 through 19 seconds, so the tick at about 20 seconds aborts the
            // take.
            if (activity.retryCount == 20) {
                // 录音时间过长，主动放弃录制
                if (activity.audioFile != null && activity.audioFile.exists()) {
                    // A failure in stop or release is reported through MobclickAgent.a and does not prevent
                    // the file from being deleted below.
                    try {
                        if (activity.recorder != null) {
                            activity.recorder.stop();
                            activity.recorder.release();
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(activity,
                                e.getMessage());
                        e.printStackTrace();
                    }
                }
                if (activity.audioFile != null && activity.audioFile.exists()) {
                    activity.audioFile.delete();
                }
                // The notice replaces any earlier status text and stays visible until something
                // changes it.
                activity.statusText.setText("录音时间不能太长哦");
                activity.statusText.setVisibility(View.VISIBLE);
                // With retryCount still at 20 and recordingActive true, the later release in
                // RecordTouchListener only resets the counter and skips finishRecording.
                activity.recordingActive = true;
                if (activity.recordTimeoutTask != null) {
                    activity.recordTimeoutTask.cancel();
                }
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
            } else {
                // RecordTouchListener reads this count on release to judge the take's length;
                // below 3 counts as too short.
                activity.retryCount++;
            }
        } else if (msg.what == 3010) {
            Toast.makeText(activity,
                    R.string.loc_failed, Toast.LENGTH_LONG)
                    .show();
        } else {
            // The send progress dialog is closed first for every reply, whether it succeeds or
            // fails.
            if (activity.sendProgressDialog != null) {
                if (activity.sendProgressDialog.isShowing()) {
                    activity.sendProgressDialog.dismiss();
                }
            }
            // Starting from empty text makes a null obj land in the empty-reply branch below.
            String bookComment = "";
            if (msg.obj != null) {
                bookComment = msg.obj.toString();
            }
            // The literal text "null" is treated like a missing reply.
            if (bookComment == null || "null".equals(bookComment)
                    || TextUtils.isEmpty(bookComment)) {
                Toast.makeText(activity, "网络连接失败,请稍候重试!",
                        Toast.LENGTH_SHORT).show();
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                if (activity.recordTimeoutTask != null) {
                    activity.recordTimeoutTask.cancel();
                }
                MobclickAgent
                        .onEvent(activity, "c_record_send_failed");
            } else if (bookComment.equals("网络连接失败,请稍候重试!")) {
                Toast.makeText(activity, "网络连接失败,请稍候重试!",
                        Toast.LENGTH_SHORT).show();
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                if (activity.recordTimeoutTask != null) {
                    activity.recordTimeoutTask.cancel();
                }
                MobclickAgent.onEvent(activity,
                        "c_record_send_failed");
            } else {
                // A parse or handling failure shows the network failure toast.
                try {
                    // obj is non-null here, because a null obj produced empty text and took the
                    // first branch.
                    JsonResponse response = new JsonResponse(msg.obj.toString());
                    // orderParams keeps the parsed result on the activity for use after this
                    // handler returns.
                    activity.orderParams = response.getOrderResult();
                    ((DiDiApplication) activity.getApplication())
                            .resetRetryCount();
                    // The errno value is cast to Integer. A value stored under another type throws
                    // ClassCastException, which is caught below and shown as the network failure
                    // toast. The application's retry count has already been reset at that point.
                    VoiceActivity.onSendResult(activity,
                            (Integer) activity.orderParams.get("errno"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "网络连接失败,请稍候重试!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
