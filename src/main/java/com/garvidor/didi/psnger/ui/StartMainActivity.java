/*
 * Shows a splash layout, reads the stored phone number and password into fields, and after 2000 ms
 * runs StartMainTask on a java.util.Timer thread. Pressing back cancels the timer before
 * finishing, so a task that has not started yet never runs.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class StartMainActivity extends Activity {

    String userName;
    String token;
    private ConfigStore userStore;
    Intent nextIntent = new Intent();
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.a();
        MobclickAgent.a(this);
        MobclickAgent.e(this);
        MobclickAgent.d(this);
        setContentView(R.layout.activity_main_start);
        userStore = ConfigStore.getInstance(this);
        userName = userStore.getPhoneNumber();
        token = userStore.getUserPwd();
        timer = new Timer();
        // The delay is in milliseconds. The task runs on the Timer's own background thread, not
        // the main thread, so it must not touch views directly.
        timer.schedule(new StartMainTask(this), 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            timer.cancel();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
