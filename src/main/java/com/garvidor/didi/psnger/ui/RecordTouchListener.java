/*
 * Drives press-and-hold voice recording in VoiceActivity. On press it starts the recorder and
 * schedules a VoiceTimerTask every second on a new daemon Timer; the handler counts those ticks in
 * retryCount. On release it stops the ticks, then either discards a take shorter than three ticks,
 * does nothing more if recordingActive was set meanwhile, or calls finishRecording. Returning true
 * consumes the gesture, so the view goes on receiving events through to the release.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Service;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.Logger;

import com.umeng.analytics.MobclickAgent;
import java.util.Timer;

final class RecordTouchListener implements View.OnTouchListener{

	final VoiceActivity activity;
	RecordTouchListener(VoiceActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.voicespeakpress);
			if (activity.startSound != null) {
				activity.startSound.setScreenOnWhilePlaying(true);
				activity.startSound.start();
			}
			// 开始录制语音时的时候震动
			Vibrator vib = (Vibrator) activity
					.getSystemService(Service.VIBRATOR_SERVICE);
			// The pattern alternates off and on times in milliseconds: wait 20, vibrate 10, wait
			// 0, vibrate 20. A repeat index of -1 plays it once.
			vib.vibrate(new long[] { 20, 10, 0, 20 }, -1);
			// A false value marks a fresh take. The 20-tick limit in VoiceHandler sets it true,
			// and the release branch below reads it.
			activity.recordingActive = false;
			activity.startRecording();
			// The count restarts at 0 for each press, so ticks from an earlier take are not
			// carried over.
			activity.retryCount = 0;
			// 按住计时器
			activity.recordTimeoutTask = new VoiceTimerTask(this);
			activity.timer = new Timer(true);
			// With a delay of 0 the first tick fires at once. Ticks at 0, 1000 and 2000 ms bring
			// retryCount to 3, so the hold must last about two seconds to count.
			activity.timer.schedule(activity.recordTimeoutTask, 0, 1000);
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundResource(R.drawable.voicespeak);
			if (AppConfig.isDebug)
				Logger.logDebugWithLine(new Exception(),
						"voiceTask voiceSeconds:" + activity.retryCount);
			if (activity.recordTimeoutTask != null) {
				activity.recordTimeoutTask.cancel();
			}
			if (activity.timer != null) {
				activity.timer.cancel();
			}
			// 录音时间过短
			if (activity.retryCount < 3) {
				// For example, a release after 1.5 seconds has seen ticks at 0 and 1000 ms, so
				// retryCount is 2 and the take is discarded.
				MobclickAgent.onEvent(activity,
						"c_record_failed");
				activity.recordTimeoutTask.cancel();
				activity.timer.cancel();
				activity.recordTimeoutTask = null;
				activity.retryCount = 0;
				activity.statusText.setVisibility(View.VISIBLE);
				activity.statusText.setText("语音不完整，请重新说一遍");
				if (activity.recorder != null) {
					try {
						activity.recorder.stop();
						activity.recorder.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (activity.recordingActive) {
				// The take was already stopped and deleted at the tick limit, so only the counter
				// is reset.
				activity.retryCount = 0;
			} else {
				activity.finishRecording();
				activity.retryCount = 0;
				// Marking the take as handled means a repeated release event does not call
				// finishRecording twice.
				activity.recordingActive = true;
				activity.recordTimeoutTask.cancel();
				activity.timer.cancel();
			}
			// 结束录音的时候，播放一个声音
			if (activity.endSound != null) {
				// endSound plays on every release, including discarded takes.
				activity.endSound.setScreenOnWhilePlaying(true);
				activity.endSound.start();
			}
			break;
			default:
			    break;
		}
		return true;
	}
}
