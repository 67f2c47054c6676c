/*
 * Registers or logs in a passenger with phone number, SMS code, name and sex. The send-code tap
 * checks the number, restyles the button, starts VerifyCodeTimer and calls
 * RequestSender.sendConfirm. The commit tap validates the name, then calls bindPassenger with
 * device model and coordinates taken from DiDiApplication, and shows a progress dialog. The
 * RequestSender is built with the LoginHandler field, and step tracks progress: 0 at start, 1
 * after a code request, 2 after a bind request.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Toast;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.RequestSender;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class PassengerRegisterLoginActivity extends Activity implements
        View.OnClickListener {

    private ImageButton closeButton;
    Button getCodeButton, loginButton;
    EditText phoneEdit, codeEdit;
    private EditText nameEdit;
    Intent intent;
    RequestSender loginHelper;
    int step = 0;
    ProgressDialog progressDialog;
    public Handler handler = new LoginHandler(this);
    private VerifyCodeTimer countdownTimer;
    ScrollView scrollView;
    ConfigStore userStore;
    private RadioButton maleButton, femaleButton;

    /**
     * Matches zero or more ASCII digits, so the empty string also counts as digits; e.g. 123 gives
     * true and a1 gives false.
     */
    public static boolean isDigits(String str) {
        String regex = "[0-9]*";
        return Pattern.compile(regex).matcher(str).matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close_reg_login:
            finish();
            break;
        case R.id.send_verify_code:
            try {
                String phoneStr = phoneEdit.getText().toString().trim();

                boolean flag = false;
                // The number passes only if it starts with 1 and some two neighbouring characters
                // after the first differ. For example, 13800000000 passes because 3 and 8 differ,
                // while 11111111111 and a lone 1 fail, and an empty box fails at startsWith.
                if (phoneStr.startsWith("1")) {
                    char[] phoneChars = phoneStr.toCharArray();
                    for (int i = 1; i < phoneChars.length - 1; i++) {
                        if (phoneChars[i] != phoneChars[i + 1]) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (!flag) {
                    Toast.makeText(PassengerRegisterLoginActivity.this, "手机格式不正确",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                getCodeButton.setBackgroundDrawable(this.getResources().getDrawable(
                        R.drawable.btn_code));
                // The countdown starts before the request is sent. step becomes 1 only if
                // sendConfirm returns without throwing, since the catch below skips that line.
                countdownTimer.start();
                loginHelper.sendConfirm(phoneStr);
                this.step = 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.commit_reg_login:
            MobclickAgent.onEvent(this, "c_login_finish");
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(PassengerRegisterLoginActivity.this, "请输入姓名", Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            // Names made only of digits are rejected; the empty name was already turned away
            // above.
            if (isDigits(nameEdit.getText().toString())) {
                Toast.makeText(PassengerRegisterLoginActivity.this, "请输入正确的姓名",
                        Toast.LENGTH_SHORT).show();
                break;
            }
            // sex is 0 unless the female button is checked, in which case it is 1. Leaving both
            // buttons unchecked also sends 0.
            int sex = 0;
            if (femaleButton.isChecked()){
                sex = 1;
            }

            float lat = ((DiDiApplication) this.getApplication()).getLongitude();
            float lng = ((DiDiApplication) this.getApplication()).getLatitude();
            // An empty Build.MODEL is sent as an empty string. The phone number is trimmed as in
            // the code request, but the code box text is sent as typed.
            loginHelper.bindPassenger(nameEdit.getText().toString(), sex, phoneEdit.getText()
                    .toString().trim(), codeEdit.getText().toString(), AppConfig.appId, TextUtils
                    .isEmpty(Build.MODEL) ? "" : Build.MODEL, lat, lng);
            this.step = 2;
            // Nothing in this class dismisses this dialog once it is shown.
            progressDialog.show();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MobclickAgent.d(this);
        setContentView(R.layout.activity_passenger_reg);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        countdownTimer = new VerifyCodeTimer(this);
        userStore = ConfigStore.getInstance(this);
        closeButton = (ImageButton) findViewById(R.id.close_reg_login);
        getCodeButton = (Button) findViewById(R.id.send_verify_code);
        loginButton = (Button) findViewById(R.id.commit_reg_login);
        phoneEdit = (EditText) findViewById(R.id.edit_pp_phone);
        codeEdit = (EditText) findViewById(R.id.edit_verify_code);
        nameEdit = (EditText) findViewById(R.id.edit_pp_name);
        getCodeButton.setBackgroundDrawable(this.getResources()
                .getDrawable(R.drawable.btn_code));
        loginButton.setBackgroundDrawable(this.getResources()
                .getDrawable(R.drawable.btn_register));
        closeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these calls must come after it for both
        // buttons to start unclickable.
        getCodeButton.setClickable(false);
        loginButton.setClickable(false);
        scrollView = (ScrollView) findViewById(R.id.scroll_reg_login);
        loginHelper = new RequestSender(handler, this);
        phoneEdit.setOnTouchListener(new LoginScrollTouchListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        maleButton = (RadioButton) findViewById(R.id.male);
        femaleButton = (RadioButton) findViewById(R.id.female);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        View root = getWindow().getDecorView();
        if (root != null) {
            Drawable bg = root.getBackground();
            if(bg != null){
                root.getBackground().setCallback(null);
            }
            root.setBackgroundDrawable(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes without setting any result, and super.onKeyDown still runs.
            finish();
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
