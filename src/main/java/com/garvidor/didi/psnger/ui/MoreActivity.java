/*
 * Shows the "more" menu: the stored phone number, plus entries for switching account, the order
 * list, help, sharing, update checks and feedback, with a back path to PassengerMainActivity. On
 * creation it starts a MoreConfigFetchTask thread against the stored service URL, or the default
 * API base when none is stored. Managed dialogs are keyed by integer id: 0 update offer, 1
 * loading, -1 download failure, 3 update message, 4 ad message, 5 parse failure, 6 taxi-call
 * notice, 7 apk download progress. downloadApk hands the file to ApkDownloader with messageHandler
 * and sets pendingDownload, which onResume reads to show dialog 7 again.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.net.ApkDownloader;
import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.share.ShareDialog;
import com.garvidor.didi.common.SystemUtils;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MoreActivity extends Activity implements
        View.OnClickListener {

    /**
     * Set true only in onResume and cleared on every exit path in this class (pause, stop,
     * destroy, back button, back key), so it marks when the screen is in the foreground.
     */
    boolean resumed = false;
    View contentView;
    ConfigStore userStore;
    Handler messageHandler = new MoreActivityHandler(this);
    ProgressDialog progressDialog;
    View.OnClickListener updateClickListener = new MoreFeedbackClickListener(this);
    View.OnClickListener feedbackClickListener = new MoreActionClickListener(this);
    /**
     * Becomes true once ApkDownloader.download returns without throwing. It is cleared when that
     * call fails and by resetState.
     */
    boolean pendingDownload = false;
    private LinearLayout infoLayout;
    private TextView nameView, updateView, feedbackView;
    private TextView taxiListView, shareView, helpView;
    private ShareDialog shareDialog;
    private Button changeButton;

    // Called off the main thread; a Looper is prepared there so the toasts can be shown.
    void downloadApk(String url) {
        // Storage must be mounted and have enough room according to
        // SystemUtils.hasEnoughSdCardSpace. Otherwise progress dialog 7 is removed and a long
        // toast is shown instead of downloading.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (SystemUtils.hasEnoughSdCardSpace()) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // Appending File.separator names the same directory as the storage root, so mkdirs
                // normally has nothing to create.
                File dir = new File(externalStorageDirectory + File.separator);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    // The file name is the URL text after its last slash, e.g. a/b/c.apk gives
                    // c.apk. With no slash, lastIndexOf returns -1, so the whole URL is used.
                    new ApkDownloader().download(this, messageHandler, url, dir,
                            url.substring(url.lastIndexOf("/") + 1));
                    pendingDownload = true;
                } catch (Exception e) {
                    pendingDownload = false;
                    Logger.logError(new Exception(), " Exception :" + e);
                    e.printStackTrace();
                    // The failure is reported through messageHandler instead of being shown here,
                    // because this method runs off the main thread.
                    messageHandler.sendMessage(messageHandler.obtainMessage(900, -1, 0));
                }
            } else {
                // Looper.prepare throws if this thread already has a looper. Looper.loop does not
                // return until that looper is quit, so the thread stays in its message loop after
                // the toast.
                Looper.prepare();
                removeDialog(7);
                Toast.makeText(getApplicationContext(), "SD卡空间不足，请清理",
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        } else {
            Looper.prepare();
            removeDialog(7);
            Toast.makeText(getApplicationContext(), "请插入SD卡", Toast.LENGTH_LONG).show();
            Looper.loop();
        }
    }

    /**
     * Clears pendingDownload so that onResume no longer shows the download progress dialog again.
     */
    void resetState() {
        pendingDownload = false;
    }

    /**
     * A showing progress dialog is dismissed first so it does not outlive this window. Then
     * PassengerMainActivity is started and this screen finishes.
     */
    public void back_btn(View v) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        resumed = false;
        startActivity(new Intent(this, PassengerMainActivity.class));
        this.finish();
    }

    /**
     * Handles taps on change, orders_count, help and share, the four views that onCreate registers
     * with this listener. The update and feedback views have their own listeners.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.change: {
            MobclickAgent.onEvent(this, "c_more_change");
            startActivity(new Intent(this, PassengerRegisterLoginActivity.class));
            break;
        }
        case R.id.orders_count: {
            Intent startIntent = new Intent(MoreActivity.this, TaxiListActivity.class);
            // The extra isFromMore is set to true for TaxiListActivity to read.
            startIntent.putExtra("isFromMore", true);
            startActivity(startIntent);
            break;
        }
        case R.id.help: {
            MobclickAgent.onEvent(this, "c_more_help");
            startActivity(new Intent(MoreActivity.this, TaxiTacticActivity.class));
            break;
        }
        case R.id.share: {
            MobclickAgent.onEvent(this, "c_more_share");
            // A new ShareDialog is built on each tap and kept in shareDialog, so onResume can
            // cancel it when the user comes back.
            shareDialog = new ShareDialog(MoreActivity.this);
            shareDialog.show();
            break;
        }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.d(this);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_more);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);

        contentView = this.findViewById(R.id.more);
        userStore = ConfigStore.getInstance(this);
        String validUrl, fetchUrl;
        infoLayout = (LinearLayout) findViewById(R.id.show_info);
        nameView = (TextView) findViewById(R.id.psng_phone);
        changeButton = (Button) findViewById(R.id.change);
        taxiListView = (TextView) findViewById(R.id.orders_count);
        shareView = (TextView) findViewById(R.id.share);
        helpView = (TextView) findViewById(R.id.help);

        if (userStore.getPhoneNumber() != "" || !"".equals(userStore.getPhoneNumber())) {
            nameView.setText(userStore.getPhoneNumber());
            infoLayout.setVisibility(View.VISIBLE);
        }
        changeButton.setOnClickListener(this);
        taxiListView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        helpView.setOnClickListener(this);

        updateView = (TextView) findViewById(R.id.update);
        updateView.setOnClickListener(updateClickListener);

        feedbackView = (TextView) findViewById(R.id.feedback);
        feedbackView.setOnClickListener(feedbackClickListener);

        validUrl = AppConfig.apiBaseUrl;
        // A non-empty stored service URL takes precedence over AppConfig.apiBaseUrl. The fetch
        // runs on its own thread, which keeps it off the main thread.
        fetchUrl = !TextUtils.isEmpty(userStore.getServiceUrl()) ? userStore
                .getServiceUrl() : validUrl;
        new Thread(new MoreConfigFetchTask(this,
                fetchUrl)).start();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialogs 0, 3 and 4 read their text from userStore when they are built. Because onStop
        // removes every id, the next showDialog rebuilds them with whatever the store holds then.
        Dialog dialog = null;
        switch (id) {
        case 0:
            AlertDialog updateDialog = new AlertDialog.Builder(MoreActivity.this)
                    .setTitle("提示")
                    .setMessage(userStore.getUpdateMsg())
                    .setPositiveButton("升级", new MoreLogoutClickListener(this))
                    .setNegativeButton("取消", new MoreExitClickListener(this))
                    .show();
            dialog = updateDialog;
            break;
        case 1:
            ProgressDialog loading = new ProgressDialog(this);
            loading.setMessage(getString(R.string.MSG_LOADING));
            loading.setIndeterminate(false);

            dialog = loading;
            break;
        case -1:
            AlertDialog phoneDialog = new AlertDialog.Builder(MoreActivity.this)
                    .setTitle("提示")
                    .setMessage(R.string.download_failed)
                    .setPositiveButton("确定", new MoreDownloadFailedListener(this))
                    .show();
            dialog = phoneDialog;
            break;
        case 3:
            dialog = new AlertDialog.Builder(MoreActivity.this)
                    .setTitle("提示")
                    .setMessage(userStore.getUpdateMsg())
                    .setPositiveButton("确定", new MoreUpdateMessageListener(this))
                    .show();
            break;
        case 4:
            dialog = new AlertDialog.Builder(MoreActivity.this)
                    .setTitle("提示")
                    .setMessage(userStore.getAdMsg())
                    .setPositiveButton("确定", new MoreAdMessageListener(this))
                    .show();
            break;
        case 5:
            dialog = new AlertDialog.Builder(MoreActivity.this)
                    .setTitle("提示")
                    .setMessage(R.string.parse_failed)
                    .setPositiveButton("确定", new MoreParseFailedListener(this))
                    .show();
            break;
        case 6:

            AlertDialog.Builder cb = new AlertDialog.Builder(this);
            cb.setTitle("提示");
            cb.setMessage(R.string.MSG_TAXI_CALL_DIALOGE);
            cb.setPositiveButton("确定", new MoreCancelClickListener(this));
            dialog = cb.show();
            break;
        case 7:
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.MSG_DOWNLOADING_APK));
            progress.setIndeterminate(false);
            // It cannot be cancelled, so it stays until removed, either by the failure branches in
            // downloadApk or by onStop.
            progress.setCancelable(false);
            dialog = progress;
            break;
        // Any other id, such as 2, returns the progressDialog field as it stands.
        default:
            dialog = progressDialog;
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
        // Clearing the background drawable's callback and then the drawable itself lets the
        // drawable drop its reference to this window's view.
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
        // The back key starts PassengerMainActivity and finishes this screen. super.onKeyDown
        // still runs, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resumed = false;
            startActivity(new Intent(this, PassengerMainActivity.class));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
        // A share dialog left over from an earlier tap is cancelled when the user returns.
        if (shareDialog != null) {
            shareDialog.cancel();
        }
        // onStop removed dialog 7, so while a download is still pending it is rebuilt and shown
        // here.
        if (pendingDownload) {
            this.showDialog(7);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
	// Removing each id forces onCreateDialog to run again on the next showDialog, so messages read
	// from userStore are fetched afresh.
	removeDialog(0);
	removeDialog(-1);
	removeDialog(0);
	removeDialog(1);
	removeDialog(2);
	removeDialog(3);
	removeDialog(4);
	removeDialog(5);
	removeDialog(6);
	removeDialog(7);
    }
}
