package com.garvidor.didi.psnger.ui;

import android.content.Intent;

import java.util.TimerTask;

final class StartMainTask extends TimerTask {

    final StartMainActivity activity;
    StartMainTask(StartMainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs on the Timer's background thread, not on the UI thread.
     */
    @Override
    public final void run() {
        Intent intent = new Intent(activity, PassengerMainActivity.class);
        // The timer has nothing more to run, so its thread ends.
        activity.timer.cancel();
        activity.finish();
        activity.startActivity(intent);
    }

}
