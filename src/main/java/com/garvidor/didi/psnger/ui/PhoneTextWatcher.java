/*
 * Keeps the get-code button of PassengerRegisterLoginActivity in step with the phone field. After
 * each edit the button is enabled with the code background only when isDigits accepts the text and
 * it is exactly 11 characters long. Otherwise it shows the codepress background and is disabled,
 * and text that isDigits rejects also triggers a centered toast asking for an 11-digit phone
 * number.
 */
package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;
import com.garvidor.didi.psnger.R;

final class PhoneTextWatcher implements TextWatcher{

    final PassengerRegisterLoginActivity activity;
    PhoneTextWatcher(PassengerRegisterLoginActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String phoneNumber = s.toString();
        //更新获取验证码按钮的背景
        if(activity.isDigits(phoneNumber)){
            // For example, 1380013800 has 10 digits and stays disabled, while 13800138000 has 11
            // and enables the button.
            if(phoneNumber.length() == 11){
                activity.getCodeButton.setBackgroundDrawable(activity.getResources()
                       .getDrawable(R.drawable.code));
                // While VerifyCodeTimer is counting down, its next tick disables the button again,
                // so an edit during the countdown enables it for at most about one second.
                activity.getCodeButton.setClickable(true);
                activity.getCodeButton.setEnabled(true);
            }
            else{
                activity.getCodeButton.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.codepress));
                activity.getCodeButton.setClickable(false);
                activity.getCodeButton.setEnabled(false);
            }
        }else{
            // Non-digit input disables the button even if the length is 11.
            activity.getCodeButton.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.codepress));
            activity.getCodeButton.setClickable(false);
            activity.getCodeButton.setEnabled(false);
            // This toast repeats on every edit while the text fails isDigits.
            Toast toast = Toast.makeText(activity, "请正确输入11位手机号",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    
}
