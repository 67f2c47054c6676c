/*
 * Keeps the login button of PassengerRegisterLoginActivity in step with the verification code
 * field. After each edit the button is enabled with the send background only when the activity's
 * isDigits accepts the text and it is exactly four characters long. In every other case the button
 * shows the sendpress background and is disabled.
 */
package com.garvidor.didi.psnger.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;
import com.garvidor.didi.psnger.R;

final class CodeTextWatcher implements TextWatcher{

    final PassengerRegisterLoginActivity activity;
    CodeTextWatcher(PassengerRegisterLoginActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    //更新登陆按钮背景
    @Override
    public final void afterTextChanged(Editable s) {
        String code = s.toString();
       
        if(activity.isDigits(code)){
            // For example, 123 and 12345 leave the button disabled without a message, while 1234
            // enables it.
            if(code.length() == 4){
                activity.loginButton.setBackgroundDrawable(activity.getResources()
                       .getDrawable(R.drawable.send));
                activity.loginButton.setClickable(true);
                // setEnabled as well as setClickable is needed, because a disabled view ignores
                // clicks even when it is marked clickable.
                activity.loginButton.setEnabled(true);
            }
            else{
                activity.loginButton.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.sendpress));
                activity.loginButton.setClickable(false);
                activity.loginButton.setEnabled(false);
            }
        }else{
            // Text that isDigits rejects disables the button just like a wrong length does.
            activity.loginButton.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.sendpress));
            activity.loginButton.setClickable(false);
            activity.loginButton.setEnabled(false);
            // This centered long toast shows on every edit while the text fails isDigits, so
            // typing several bad characters queues several toasts.
            Toast toast = Toast.makeText(activity, "请正确输入验证码",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    
}
