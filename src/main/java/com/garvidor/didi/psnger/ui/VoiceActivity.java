/*
 * Runs the voice-order screen. The user picks a wait time (0, 5, 10 or 20) and a distance (10 or
 * 30), then records a short AMR clip into a private file. startRecording starts the MediaRecorder.
 * finishRecording stops it, reads the clip into audioData, gathers location and session values,
 * builds a RequestSender with messageHandler and asks whether to send. onSendResult maps a send
 * result code to an outcome, and on code 0 stores the order id and finishes with result 102. The
 * isActive flag, set by the lifecycle callbacks, decides whether finishRecording stops the
 * recorder.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.Logger;
import com.garvidor.didi.util.RequestSender;
import com.garvidor.didi.common.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceActivity extends Activity implements View.OnClickListener {
	private Button recordButton;
	private MediaPlayer playbackPlayer;
	private ImageButton backButton;
	private Button timeButton0;
	private Button distanceButton10;
	private Button distanceButton30;
	private Button timeButton10;
	private Button timeButton20;
	private Button timeButton5;
	MediaRecorder recorder;
	/**
	 * Raw map whose "orderId" entry becomes the stored order id after a successful send.
	 */
	HashMap orderParams = new HashMap();
	/**
	 * False from onPause or onStop until the next onResume; finishRecording stops the recorder
	 * only while it is true.
	 */
	private boolean isActive = true;

	ConfigStore userSession;
	private Button toggleButton;
	private ImageView toggleImage;
	TextView statusText;
	/**
	 * Recording target inside the app's files directory, recreated empty by every startRecording.
	 */
	File audioFile = null;
	int retryCount = 0;
	boolean recordingActive = false;
	/**
	 * Shared with recordTimeoutTask; it is cancelled on a successful send and in onDestroy, after
	 * which it cannot schedule any further task.
	 */
	Timer timer = new Timer();
	private String address;
	String userId;
	String authToken;
	String phoneNumber;
	// 开始录音的声音
	MediaPlayer startSound;
	// 结束录音的声音
	MediaPlayer endSound;
	RequestSender messageSender;
	float longitude;
	float latitude;
	// 选择的等待时间,默认0分钟
	int selectedWaitMinutes = 0;
	// 选择的远途距离,默认10
	int selectedDistance = 10;
	// 进度条
	ProgressDialog sendProgressDialog;
	// 发送语音响应
	Handler messageHandler = new VoiceHandler(this);
	private View.OnClickListener buttonClickListener = new VoiceClickListener(this);
	// 点击语音监听器
	View.OnTouchListener recordTouchListener = new RecordTouchListener(this);
	public Handler uiHandler = new VoiceDialogHandler(this);
	// 确认发送对话框
	AlertDialog sendDialog;
	TimerTask recordTimeoutTask;
	/**
	 * Whole clip as read back by finishRecording; keeps its earlier contents if that read fails.
	 */
	byte[] audioData;

	/** 处理发送语音的结果 */
	static void onSendResult(VoiceActivity activity, int result) {
		// Code 0 means success. Codes 1 to 6 each show a toast; code 1 also leaves with result
		// -100, and the others stay on the screen. Any other code does nothing. A failure
		// analytics event is sent only for codes 1, 2 and 3.
		if (result == 0) {
			try {
				MobclickAgent.onEvent(activity, "c_record_send_success");
				// If recordTimeoutTask is null or any step throws, the catch still finishes with
				// result 102, but without the type extra and possibly without storing the order
				// id.
				activity.recordTimeoutTask.cancel();
				activity.timer.cancel();
				// String.valueOf stores the text "null" when orderParams has no orderId entry.
				String orderId = String.valueOf(activity.orderParams.get("orderId"));
				activity.userSession.setOrderId(orderId);
				Intent intent = new Intent(activity, PassengerMainActivity.class);
				intent.putExtra("type", 0);
				// Result 102 with type 0 reports a sent voice order to PassengerMainActivity.
				activity.setResult(102, intent);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
				activity.setResult(102, new Intent(activity, PassengerMainActivity.class));
				activity.finish();
			}
		}
		if (result == 1) {
			MobclickAgent.onEvent(activity, "c_record_send_failed");
			Toast.makeText(activity, "认证失败，请重新登录！", Toast.LENGTH_SHORT).show();
			activity.returnToPassengerMain();
		}
		if (result == 2) {
			Toast.makeText(activity, "验证码过期！", Toast.LENGTH_SHORT).show();
			MobclickAgent.onEvent(activity, "c_record_send_failed");
		}
		if (result == 3) {
			Toast.makeText(activity, "系统出现错误", Toast.LENGTH_SHORT).show();
			MobclickAgent.onEvent(activity, "c_record_send_failed");
		}
		if (result == 4) {
			Toast.makeText(activity, "超出服务范围", Toast.LENGTH_SHORT).show();
		}
		if (result == 5) {
			Toast.makeText(activity, "手机号禁用", Toast.LENGTH_SHORT).show();
		}
		if (result == 6) {
			Toast.makeText(activity, "录音无效", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Each wait-time case highlights its own button with ordtime2 and the accent colour,
		// resets the other three to ordtime and white, and records 0, 5, 10 or 20. The distance
		// pair works the same way with 10 and 30.
		switch (v.getId()) {
		case R.id.time_button_5:
			timeButton5.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton5.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			timeButton0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton0.setTextColor(Color.WHITE);
			timeButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton10.setTextColor(Color.WHITE);
			timeButton20.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton20.setTextColor(Color.WHITE);
			selectedWaitMinutes = 5;
			break;
		case R.id.time_button_0:
			timeButton0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton0.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			timeButton5.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton5.setTextColor(Color.WHITE);

			timeButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton10.setTextColor(Color.WHITE);
			timeButton20.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton20.setTextColor(Color.WHITE);
			selectedWaitMinutes = 0;
			break;
		case R.id.time_button_10:
			timeButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton10.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			timeButton0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton0.setTextColor(Color.WHITE);
			timeButton5.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton5.setTextColor(Color.WHITE);

			timeButton20.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton20.setTextColor(Color.WHITE);
			selectedWaitMinutes = 10;
			break;

		case R.id.km_button_10:
			distanceButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected2));
			distanceButton10.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			distanceButton30.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected));
			distanceButton30.setTextColor(Color.WHITE);
			selectedDistance = 10;
			break;
		case R.id.km_button_30:
			distanceButton30.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected2));
			distanceButton30.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			distanceButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected));
			distanceButton10.setTextColor(Color.WHITE);
			selectedDistance = 30;
			break;
		case R.id.time_button_20:
			timeButton20.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton20.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
			timeButton0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton0.setTextColor(Color.WHITE);
			timeButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton10.setTextColor(Color.WHITE);

			timeButton5.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime));
			timeButton5.setTextColor(Color.WHITE);
			selectedWaitMinutes = 20;
			break;
		case R.id.button_toggle:

			// The toggle flips the hint image: if visible it is hidden with toggleon1, otherwise
			// shown with toggleon2.
			if (toggleImage.getVisibility() == View.VISIBLE) {
				toggleButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.toggleon1));
				toggleImage.setVisibility(View.GONE);
			} else {
				toggleButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.toggleon2));
				toggleImage.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 定制不需要的标题,必须在setContentView()前设置
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.d(this);
		setContentView(R.layout.activity_voice);
		isActive = true;

		// 开始、结束录音的提示音
		startSound = MediaPlayer.create(this, R.raw.startrecord);
		endSound = MediaPlayer.create(this, R.raw.endrecord);
		// 为返回按钮绑定事件
		backButton = (ImageButton) findViewById(R.id.voice_back_button);
		backButton.setOnClickListener(buttonClickListener);
		recordButton = (Button) findViewById(R.id.order_record_btn);
		statusText = (TextView) findViewById(R.id.order_record_status);
		statusText.setVisibility(View.INVISIBLE);
		// Recording is driven by touch events on this button, not by clicks.
		recordButton.setOnTouchListener(recordTouchListener);

		userSession = ConfigStore.getInstance(this);

		timeButton0 = (Button) findViewById(R.id.time_button_0);
		timeButton5 = (Button) findViewById(R.id.time_button_5);
		timeButton10 = (Button) findViewById(R.id.time_button_10);
		toggleButton = (Button) findViewById(R.id.button_toggle);
		SystemUtils.expandTouchArea(toggleButton);
		timeButton20 = (Button) findViewById(R.id.time_button_20);
		distanceButton10 = (Button) findViewById(R.id.km_button_10);
		distanceButton30 = (Button) findViewById(R.id.km_button_30);

		timeButton0.setOnClickListener(this);
		timeButton5.setOnClickListener(this);
		timeButton10.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		timeButton20.setOnClickListener(this);
		distanceButton10.setOnClickListener(this);
		distanceButton30.setOnClickListener(this);

		toggleImage = (ImageView) findViewById(R.id.toggle_image);

		// 从配置服务获取配置
		selectedWaitMinutes = userSession.getTip();
		// The stored tip becomes the wait time and the stored time becomes the distance.
		selectedDistance = userSession.getTime();
		// Any distance other than 30 highlights the 10 button but keeps the stored value. A wait
		// value outside 0, 5, 10 and 20 highlights no time button, yet it is still the current
		// selection.
		if (selectedDistance == 30) {
			distanceButton30.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected2));
			distanceButton30.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
		} else {
			distanceButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.order_time_selected2));
			distanceButton10.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
		}

		// 初始化是否选中或等待的按钮
		if (selectedWaitMinutes == 0) {
			timeButton0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton0.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));

		} else if (selectedWaitMinutes == 5) {
			timeButton5.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton5.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
		} else if (selectedWaitMinutes == 10) {
			timeButton10.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton10.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
		} else if (selectedWaitMinutes == 20) {
			timeButton20.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ordtime2));
			timeButton20.setTextColor(getResources().getColor(
					R.color.tab_btn_solid_color));
		}

	}

	/**
	 * Result -100 is set both for the back key and for send result 1.
	 */
	final void returnToPassengerMain() {

		Intent intent = new Intent(this, PassengerMainActivity.class);
		setResult(-100, intent);
		finish();
	}

	/** 开启录音 */
	public final void startRecording() {
		// The status line is shown before setup, so it stays visible even if the recorder fails to
		// start.
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("正在录音...");
		try {

			if (AppConfig.isDebug) {
				Logger.logDebugWithLine(new Exception(), "开始录音1:" + System.currentTimeMillis());
			}
			// The name ends in .mp3, but the recorder configured below writes raw AMR narrowband
			// audio into it.
			audioFile = new File(getFilesDir().getAbsolutePath()
					+ File.separator + "/sound.mp3");
			// Deleting and recreating the file means a new recording never appends to the previous
			// clip.
			if (audioFile.exists()) {
				audioFile.delete();
			}
			audioFile.createNewFile();

			recorder = null;
			recorder = new MediaRecorder();
			// MediaRecorder needs source, output format, encoder and output file set in this order
			// before prepare and start. Any failure is only printed, which can leave recorder
			// created but not started.
			recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(audioFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			if (AppConfig.isDebug) {
				Logger.logDebugWithLine(new Exception(), "voice Task..." + recordTimeoutTask);
				Logger.logDebugWithLine(new Exception(), "开始录音2:" + System.currentTimeMillis());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void finishRecording() {
		statusText.setText("");
		statusText.setVisibility(View.INVISIBLE);
		if (AppConfig.isDebug) {
			Logger.logDebugWithLine(new Exception(), "录音结束1:" + System.currentTimeMillis());
		}
		// The recorder is stopped only while the screen is active and the file exists; after
		// onPause or onStop it is left for onDestroy to release.
		if (isActive && audioFile != null && audioFile.exists()) {
			try {
				if (recorder != null) {
					// stop throws when the recorder was never started or too little was recorded;
					// the error goes to analytics and the file read below still runs.
					recorder.stop();
					recorder.release();
				}

			} catch (Exception e) {
				MobclickAgent.reportError(this, e.getMessage());
				e.printStackTrace();
			}
		}
		// Reads the clip one byte at a time into audioData. A missing file jumps to the catch, so
		// audioData keeps its earlier value, possibly null, and the success event is not logged.
		try {
			FileInputStream reader;
			reader = new FileInputStream(getFilesDir().getAbsolutePath()
					+ File.separator + "/sound.mp3");
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			int result = 0;
			while (true) {
				result = reader.read();
				if (result == -1) {
					break;
				}
				writer.write(result);
			}
			reader.close();
			audioData = writer.toByteArray();
			writer.close();
			// 语音录入成功
			MobclickAgent.onEvent(VoiceActivity.this, "c_record_success");
		} catch (Exception e1) {
			MobclickAgent.reportError(this, e1.getMessage());
			e1.printStackTrace();
		}

		longitude = ((DiDiApplication) getApplication()).getLatitude();
		latitude = ((DiDiApplication) getApplication()).getLongitude();

		userId = userSession.getPhoneNumber();
		authToken = userSession.getCode();
		phoneNumber = userSession.getAddress();
		// A new RequestSender is built for each recording, with messageHandler, the VoiceHandler
		// made for this activity.
		messageSender = new RequestSender(messageHandler, VoiceActivity.this);

		try {
			if (AppConfig.isDebug) {
				Logger.logDebugWithLine(new Exception(), "lng=" + longitude + ",lat=" + latitude
						+ ",address=" + address);
			}
			// 选择是否发送语音
			sendDialog = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否发送？").setPositiveButton("发送", new VoiceConfirmListener(this))
					.setNegativeButton("取消", new VoiceDismissListener(this)).create();
			// The send or cancel choice is handled by VoiceConfirmListener and
			// VoiceDismissListener.
			sendDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			sendProgressDialog.dismiss();
		}
		if (AppConfig.isDebug) {
			Logger.logDebugWithLine(new Exception(), "录音结束2:" + System.currentTimeMillis());
		}
	}

	/** 处理返回键 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back sets result -100 and finishes before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToPassengerMain();
		}
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 builds a new spinner dialog that the back key cannot cancel. Any other id
		// returns the current sendProgressDialog, which stays null until id 1 has been requested.
		switch (id) {
		case 1:
			try {

				sendProgressDialog = new ProgressDialog(this);
				sendProgressDialog.setMax(100);
				sendProgressDialog.setMessage("发送中，请稍候...");
				sendProgressDialog.setCancelable(false);
				sendProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				sendProgressDialog.setIndeterminate(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return sendProgressDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the decor view's background callback and drawable drops the drawable's
		// reference back to this window.
		View view = getWindow().getDecorView();
		if (view != null) {
			Drawable d = view.getBackground();
			if (d != null) {
				d.setCallback(null);
			}
			view.setBackgroundDrawable(null);
		}
		// The confirm dialog is dismissed so its window does not outlive the activity.
		if (sendDialog != null) {
			sendDialog.dismiss();
			sendDialog = null;
		}
		// A recording still running when the screen goes, its timer and the sounds are released.
		if (recorder != null) {
			// Released whether or not it was stopped, since finishRecording skips stopping it once
			// the screen is inactive.
			recorder.release();
		}
		// Cancelling the timer also drops any pending recordTimeoutTask.
		timer.cancel();
		if (startSound != null) {
			startSound.release();
		}
		if (endSound != null) {
			endSound.release();
		}
		if (playbackPlayer != null) {
			playbackPlayer.release();
		}
	}

	@Override
	protected void onPause() {
		// After this, a recording finished by finishRecording is no longer stopped there.
		isActive = false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "pv_now");
		isActive = true;
		// isUsed acts as a first-run flag: it is cleared, a spoken hint plays with the screen kept
		// on, and the hint image is shown with toggleon2.
		if (userSession.isUsed()) {
			// 第一次启动给用户提示滑动图标
			userSession.setUsed(false);
			playbackPlayer = MediaPlayer.create(this, R.raw.voicemode);
			playbackPlayer.setScreenOnWhilePlaying(true);
			playbackPlayer.start();
			toggleButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.toggleon2));
			toggleImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		isActive = false;

		super.onStop();
		// The hint sound is stopped here but only released in onDestroy.
		if (playbackPlayer != null) {
			playbackPlayer.stop();
		}

		// The send progress dialog is closed so it does not stay up after the screen is hidden.
		if (sendProgressDialog != null) {
			sendProgressDialog.dismiss();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any touch reaching the activity itself hides the hint image, and returning true consumes
		// every such event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			toggleImage.setVisibility(View.GONE);
			toggleButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.toggleon1));
		}
		return true;
	}

}
