/*
 * Shows the driver-rating screen: driver name, company, licence, good-comment and order counts, an
 * avatar, tag buttons, star radio buttons, and comment and contact boxes. The isFromList extra
 * picks one of two modes. From the order list (mode 1), it reads the order id and counts from
 * extras and starts PhotoThread with cancelHandler to load the avatar. Otherwise (mode 0), it uses
 * the stored order id and the avatar cached on DiDiApplication. Tap handlers are separate listener
 * classes built with this activity, and a RequestSender is built with appraiseHandler.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.net.HttpRequester;
import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.share.ShareDialog;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.PhotoThread;
import com.garvidor.didi.util.RequestSender;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PassengerAppraiseActivity extends Activity {

    ConfigStore userStore;
    String orderId;
    boolean waitViewIdea;
    int mode;
    boolean isFromList;
    Bundle extras;
    RequestSender shareHelper;
    ImageView avatarView = null;
    String comment;
    protected Bitmap avatarBitmap;
    private TextView nameView = null, companyView = null, ordersCountView = null,
            goodCountView = null, licenseView = null;
    EditText commentEdit = null, contactEdit = null;
    LinearLayout tagLayout = null, starLayout = null;
    Button goodTagButton = null, badTagButton = null;
    int rating = 1;
    private Button submitAppraiseButton = null;
    RadioButton ratingOne = null, ratingTwo = null, ratingThree = null, ratingFour = null;
    private ShareDialog shareDialog;
    private AlertDialog dialog;
    private Button sendButton;
    /**
     * This is the handler passed to PhotoThread in list mode.
     */
    private Handler cancelHandler = new AppraiseAvatarHandler(this);
    Handler appraiseHandler = new AppraiseSubmitResultHandler(this);
    TextView tipView;
    Button submitButton;
    Button cancelButton;
    private ImageButton backButton;

    /**
     * Posts a cancel for the order id held in userStore, not the orderId field, on the calling
     * thread. A non-empty stored service URL replaces the default base. Any exception from the
     * post is caught and shown as a long toast, so callers receive no failure signal.
     */
    void cancelOrder() {
        HttpRequester requester = new DefaultHttpRequester();
        String url = AppConfig.apiBaseUrl + "cancelOrder?";
        if (!TextUtils.isEmpty(userStore.getServiceUrl())) {
            url = userStore.getServiceUrl() + "cancelOrder";
        }
        Map params = new HashMap<>();
        params.put("channel", AppConfig.appId);
        params.put("orderId", userStore.getOrderId());
        params.put("canceltype", "1");
        try {
            requester.post(url, params);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Outside list mode, it hands result code -200 with an intent naming PassengerMainActivity
     * back to whichever activity started this one for a result, then finishes. In list mode, it
     * starts TaxiListActivity explicitly before finishing.
     */
    public void back(View v) {
        if (!isFromList) {
            setResult(-200, new Intent(
                    PassengerAppraiseActivity.this, PassengerMainActivity.class));

            finish();
        } else {
            startActivity(new Intent(PassengerAppraiseActivity.this, TaxiListActivity.class));
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.d(this);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_appraise);
        // requestWindowFeature must come before setContentView, and setFeatureInt after it. The
        // title_taxi_message layout supplies left_btn.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_taxi_message);

        userStore = ConfigStore.getInstance(this.getApplicationContext());
        // The launching intent must carry extras: getExtras returns null otherwise, and the
        // getString calls below would throw.
        extras = this.getIntent().getExtras();
        backButton = (ImageButton) findViewById(R.id.left_btn);
        avatarView = (ImageView) findViewById(R.id.head_bg);
        nameView = (TextView) findViewById(R.id.drv_name);
        companyView = (TextView) findViewById(R.id.affiliation);
        goodCountView = (TextView) findViewById(R.id.goodNum);
        ordersCountView = (TextView) findViewById(R.id.orderNum);
        licenseView = (TextView) findViewById(R.id.lisenseNum);
        commentEdit = (EditText) findViewById(R.id.reason);
        contactEdit = (EditText) findViewById(R.id.contact);
        goodTagButton = (Button) findViewById(R.id.tag_good);
        badTagButton = (Button) findViewById(R.id.tag_bad);
        submitButton = (Button) findViewById(R.id.submit_tag);
        cancelButton = (Button) findViewById(R.id.cancel_tag);
        tipView = (TextView) findViewById(R.id.pie_text);
        tagLayout = (LinearLayout) findViewById(R.id.tag_linear);
        starLayout = (LinearLayout) findViewById(R.id.star_linear);
        submitAppraiseButton = (Button) findViewById(R.id.submit_appraise);
        sendButton = (Button) findViewById(R.id.star_submit_tag);
        ratingOne = (RadioButton) findViewById(R.id.star_1);
        ratingTwo = (RadioButton) findViewById(R.id.star_2);
        ratingThree = (RadioButton) findViewById(R.id.star_3);
        ratingFour = (RadioButton) findViewById(R.id.star_4);
        nameView.setText(extras.getString("driverName"));
        companyView.setText(extras.getString("company"));
        licenseView.setText(extras.getString("licenseNumber"));
        // The two modes read the counts under different extra keys: goodCommentCount and
        // ordersCount from the list, commentGoodNum and orderCount otherwise.
        isFromList = extras.getBoolean("isFromList", false);
        if (isFromList) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.add_btn_close);
            backButton.setOnClickListener(new AppraiseBackClickListener(this));
            goodCountView.setText(extras.getString("goodCommentCount"));
            ordersCountView.setText(extras.getString("ordersCount"));
            orderId = extras.getString("orderId");
            mode = 1;
            // getInt returns 0 when driverId is absent, and PhotoThread is then started with 0.
            int userId = extras.getInt("driverId");
            new PhotoThread(userId, cancelHandler,
                    this, this.getApplication()).start();
        } else {
            backButton.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.back_select);
            goodCountView.setText(extras.getString("commentGoodNum"));
            ordersCountView.setText(extras.getString("orderCount"));
            waitViewIdea = extras.getBoolean("wait_view_idea");
            orderId = userStore.getOrderId();
            mode = 0;
            // 直接取上一个页面获得的头像信息
            if (((DiDiApplication) this.getApplication()).getAvatar() == null) {
                // With no cached avatar, the bundled yunying drawable is decoded and shown
                // instead.
                avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.yunying));
            }
            else {
                avatarView.setImageBitmap(((DiDiApplication) this.getApplication())
                        .getAvatar());
            }
        }

        shareHelper = new RequestSender(appraiseHandler, this);
        goodTagButton.setOnClickListener(new AppraiseGoodClickListener(this));
        submitButton.setOnClickListener(new AppraiseMediumClickListener(this));
        badTagButton.setOnClickListener(new AppraiseBadClickListener(this));
        cancelButton.setOnClickListener(new AppraiseNoDriverClickListener(this));
        submitAppraiseButton.setOnClickListener(new AppraiseSubmitWithReasonsListener(this));
        sendButton.setOnClickListener(new AppraiseSubmitSimpleListener(this));
        // Only the fourth star radio button gets a checked-change listener.
        ratingFour.setOnCheckedChangeListener(new AppraiseCheckedChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the background drawable's callback and then the drawable itself lets the
        // drawable drop its reference to this window's view.
        View root = getWindow().getDecorView();
        if (root != null) {
            Drawable bg = root.getBackground();
            if (bg != null) {
                root.getBackground().setCallback(null);
            }
            root.setBackgroundDrawable(null);
        }

        // Recycling frees the avatar bitmap's pixels. The field is then nulled so nothing later
        // draws or recycles the same bitmap.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same two exits as back(View), after which super.onKeyDown also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFromList) {
                setResult(-200, new Intent(
                        PassengerAppraiseActivity.this, PassengerMainActivity.class));

                finish();
            } else {
                startActivity(new Intent(PassengerAppraiseActivity.this, TaxiListActivity.class));
                this.finish();
            }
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
        // pv_comment is logged on every resume, so each return to this screen counts as a view.
        MobclickAgent.onEvent(this, "pv_comment");
        if (shareDialog != null) {
            shareDialog.cancel();
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-down that reaches the activity, meaning no child view consumed it, hides the
        // keyboard opened from the comment box. Returning true consumes every such event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager manager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(this.commentEdit.getWindowToken(), 0);
        }
        return true;
    }
}
