/*
 * Runs a sixty-second countdown, ticking once per second, on the get-code button of
 * PassengerRegisterLoginActivity. Each tick disables the button and shows the seconds left; the
 * finish restores the code background, enables the button and resets its label.
 */
package com.garvidor.didi.psnger.ui;

import android.os.CountDownTimer;
import com.garvidor.didi.psnger.R;

final class VerifyCodeTimer extends CountDownTimer{

    final PassengerRegisterLoginActivity activity;
    public VerifyCodeTimer(PassengerRegisterLoginActivity activity){
        super(60000,1000);
        this.activity = activity;
    }
    @Override
    public final void onFinish() {
        activity.getCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.code));
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("发送验证码");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
       // Setting these on every tick undoes any enabling by PhoneTextWatcher while the countdown
       // runs.
       activity.getCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.codepress));
       activity.getCodeButton.setClickable(false);
       activity.getCodeButton.setEnabled(false);
       // The division truncates, so 59987 ms remaining shows as 59.
       activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒");
    }
}
