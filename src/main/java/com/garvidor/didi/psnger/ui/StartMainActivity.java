package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.umeng.a.a_2;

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
        a_2.a();
        a_2.a(this);
        a_2.e(this);
        a_2.d(this);
        setContentView(R.layout.activity_main_start);
        userStore = ConfigStore.getInstance(this);
        userName = userStore.getPhoneNumber();
        token = userStore.getUserPwd();
        timer = new Timer();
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
        a_2.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        a_2.c(this);
    }
}
