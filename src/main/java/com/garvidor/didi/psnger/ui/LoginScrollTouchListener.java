/*
 * On touch, this jumps the login screen's scrollView to a fixed offset so the input fields come
 * into view.
 */
package com.garvidor.didi.psnger.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时滚动页面，保证输入框出现在视野
 */
final class LoginScrollTouchListener implements View.OnTouchListener{

    final PassengerRegisterLoginActivity activity;
    LoginScrollTouchListener(PassengerRegisterLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(final View v, MotionEvent event) {
        // The offset is always 200 pixels down, whichever field was touched. Returning false lets
        // the field still take focus.
        activity.scrollView.scrollTo(0, 200);
        return false;
    }
}
