/*
 * Drives the voice order screen under Robolectric the way the main screen opens it. start() logs
 * in, brings up the main screen with or without a position fix, and stores a tip and a time. It
 * then builds the voice screen from the intent main started for result 100. The tests press the
 * record button with synthetic touches, write the recorded audio file themselves and confirm the
 * send dialog. They then check the result code, the stored order, the order JSON kept by the test
 * driver, status texts and toasts. controller is set by start() and is needed by any test that
 * tears the screen down.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.Button;

import com.garvidor.didi.psnger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;

/** The voice order screen, started as the main screen would (request 100). */
public class VoiceTest extends AppTestBase {

    PassengerMainActivity main;

    /** Logged in, the main screen up (with a fix or not), tip and time stored, the screen started from it (100). */
    <T extends Activity> T start(Class<T> screen, boolean located, int tip, int time) {
        loggedIn("13800000001");
        main = mainScreen(located);
        store().setTip(tip);
        store().setTime(time);
        main.startActivityForResult(new Intent(main, screen), 100);
        // The screen is built from the intent that main actually started, so any extras main put
        // on it reach the screen; setup() takes it through create, start and resume.
        controller = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        return (T) controller.get();
    }

    ActivityController<? extends Activity> controller;

    static void touch(View v, int action) {
        // A touch at pixel (1, 1) with down and event times of 0 and no meta state; idle() is
        // called after each touch, before the caller goes on.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle();
    }

    /** Holds the record button while the recording's 1 s timer ticks the given times; the mic speaks into the file. */
    static void record(VoiceActivity v, int ticks, byte[] speech) throws Exception {
        View button = v.findViewById(R.id.order_record_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        // The file is written after the press, so its bytes are what the screen finds as the
        // recording. In the first test it holds 16 bytes: "#!AMR\n" is 6 ISO-8859-1 bytes plus 10
        // digits, the audioSize checked later.
        try (FileOutputStream out = new FileOutputStream(new File(v.getFilesDir(), "sound.mp3"))) {
            out.write(speech);
        }
        // The button is released only once retryCount reaches the given number of timer ticks; an
        // immediate release gives the incomplete-recording status instead.
        waitFor(() -> v.retryCount >= ticks);
        touch(button, MotionEvent.ACTION_UP);
    }

    static void send() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must be the send confirmation, matched by its exact message, before
        // its positive button is clicked.
        assertEquals("是否发送？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void voiceOrderSentReturns102() throws Exception {
        VoiceActivity v = start(VoiceActivity.class, true, 5, 30);
        // start() stored tip 5 and time 30, so time_button_5 and km_button_30 begin in the
        // selected colour. The two clicks that follow pick 10 for both, which the store and the
        // order checks expect after sending.
        int orange = context.getResources().getColor(R.color.tab_btn_solid_color);
        assertEquals(orange, ((Button) v.findViewById(R.id.time_button_5)).getCurrentTextColor());
        assertEquals(orange, ((Button) v.findViewById(R.id.km_button_30)).getCurrentTextColor());
        v.findViewById(R.id.time_button_10).performClick();
        v.findViewById(R.id.km_button_10).performClick();
        record(v, 3, "#!AMR\n0123456789".getBytes("ISO-8859-1"));
        send();
        waitFor(v::isFinishing);
        assertEquals(102, shadowOf(v).getResultCode());
        assertEquals("1001", store().getOrderId());
        assertEquals(10, store().getTip());
        assertEquals(10, store().getTime());
        String orders = driver("orders");
        // Matching the prefix "lng":116.39 does not depend on how many digits the JSON writes for
        // the longitude.
        assertTrue(orders, orders.contains("\"audioSize\":16") && orders.contains("\"tip\":10")
                && orders.contains("\"wait\":\"10\"") && orders.contains("\"lng\":116.39"));
        // Hands the screen's result code 102 and its result intent back to main, which must then
        // have started its countdown timer.
        shadowOf(main).receiveResult(new Intent(main, VoiceActivity.class), 102, shadowOf(v).getResultIntent());
        assertNotNull(main.countDownTimer);
    }

    @Test
    public void recordingTooShortOrTooLong() throws Exception {
        VoiceActivity v = start(VoiceActivity.class, true, 0, 10);
        View button = v.findViewById(R.id.order_record_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        // Down then up with no timer tick in between is too short to count as a recording.
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("语音不完整，请重新说一遍", v.statusText.getText().toString());
        touch(button, MotionEvent.ACTION_DOWN);
        // the recording timer's ticks (VoiceTimerTask, once a second) for 21 s
        for (int i = 0; i < 21; i++) {
            // Each message with what 2010 counts as one tick, so 21 of them replace 21 real
            // seconds of recording.
            v.messageHandler.sendMessage(v.messageHandler.obtainMessage(2010));
        }
        idle();
        assertEquals("录音时间不能太长哦", v.statusText.getText().toString());
        // The too-long path leaves no sound file, and the later release opens no send dialog.
        assertFalse(new File(v.getFilesDir(), "sound.mp3").exists());
        touch(button, MotionEvent.ACTION_UP);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the screen goes while a recording runs
        touch(button, MotionEvent.ACTION_DOWN);
        // Tearing the screen down in the middle of a recording must leave the recorder released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(v.recorder).getState());
    }

    @Test
    public void noPositionThenInvalidRecordingRefused() throws Exception {
        // With no position fix the first send is refused with the loc_failed toast; only after
        // fix() does the second send reach the recording check.
        VoiceActivity v = start(VoiceActivity.class, false, 0, 10);
        // A zero-length file makes both sends use an empty recording; the second must give the
        // invalid-recording toast while the screen keeps running.
        record(v, 3, new byte[0]);
        send();
        idle();
        assertEquals(context.getString(R.string.loc_failed), ShadowToast.getTextOfLatestToast());
        fix(116.3975, 39.9087);
        record(v, 3, new byte[0]);
        send();
        waitFor(() -> "录音无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(v.isFinishing());
    }
}
