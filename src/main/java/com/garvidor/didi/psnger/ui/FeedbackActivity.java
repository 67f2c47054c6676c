/*
 * Shows a feedback form with a custom title bar: a text box, a send button in the title bar's
 * right slot, and a back button that returns to MoreActivity. The send button starts disabled.
 * FeedbackTextWatcher watches the box, and FeedbackClickListener handles send taps; both are built
 * with this activity, as is FeedbackHandler. Dialogs are managed by id through onCreateDialog: -1
 * is a confirmation, 0 is a loading spinner that cannot be cancelled, and 1 is an exit prompt.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends Activity {

    ImageButton submitButton;
    ConfigStore userConfig;
    EditText messageEdit;
    View.OnClickListener submitClickListener = new FeedbackClickListener(this);
    Handler messageHandler = new FeedbackHandler(this);
    private ImageButton backButton;

    /**
     * Starts MoreActivity and then finishes this one, so the form is not left on the back stack.
     */
    public void back_btn(View v) {
        startActivity(new Intent(this, MoreActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.d(this);
        // requestWindowFeature must be called before setContentView, and setFeatureInt after it.
        // The title_bar layout then supplies the middle_title, left_btn and right_btn views looked
        // up below.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_feedback_form);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        TextView caption = (TextView) this.findViewById(R.id.middle_title);
        caption.setText(this.getString(R.string.title_feedback));
        userConfig = ConfigStore.getInstance(this.getApplicationContext());
        messageEdit = (EditText) findViewById(R.id.editText_feedback);
        backButton = (ImageButton) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.back_more_selector);
        submitButton = (ImageButton) findViewById(R.id.right_btn);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(submitClickListener);
        // The button starts disabled, with its normal background. The text watcher added at the
        // end of onCreate is the only hook in this class tied to typing in the box.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.bg_ic_action_send_normal);
        messageEdit.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Each id is built once: the Activity caches the dialog until removeDialog is called, so
        // later showDialog calls reuse the same instance. Ids other than -1, 0 and 1 return null.
        switch (id) {
            case -1:

                AlertDialog.Builder cb = new AlertDialog.Builder(this);
                cb.setTitle("提示");
                cb.setMessage(R.string.MSG_FEEDBACK_CONFIRM);
                cb.setPositiveButton(getString(R.string.BTN_OK),
                        new FeedbackDismissListener(this));
                dialog = cb.create();
                break;
            case 0:
                ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage(getString(R.string.MSG_LOADING));
                loadingDialog.setIndeterminate(false);
                // It cannot be cancelled, so the back key will not dismiss it; code must dismiss
                // or remove it.
                loadingDialog.setCancelable(false);
                dialog = loadingDialog;
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(getString(R.string.msg_exit_feedback));
                builder.setPositiveButton(getString(R.string.BTN_OK),
                        new FeedbackFinishListener(this));
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below, so the analytics session covers the time this
        // screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
