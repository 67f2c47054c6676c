/*
 * Shows a notice page in a WebView built in code. With a network it loads the getnotice URL
 * uncached; without one it loads the copy saved at /xiaoju/punishment.html on external storage, or
 * an inline error message. PunishmentWebClient dismisses loadingDialog and sets pageLoaded when a
 * page finishes, then passes the page markup through the local_obj bridge, which rewrites that
 * saved copy. The back button finishes the activity, and onDestroy tears the WebView down.
 */
package com.garvidor.didi.orders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.update.NetworkChecker;
import com.garvidor.didi.util.AppConfig;

import java.io.File;
import java.io.IOException;

public class PunishmentActivity extends Activity implements View.OnClickListener {

	ImageButton backButton;
	WebView webView;
	FrameLayout webContainer;
	ProgressDialog loadingDialog;
	String noticeUrl;
	ConfigStore appConfig;
	NetworkChecker updater;
	/**
	 * Set by PunishmentWebClient.onPageFinished; read by onKeyDown.
	 */
	boolean pageLoaded = false;
	
	private WebViewClient webClient = new PunishmentWebClient(this);

	public void onClick(View v) {
		finish();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice);

		appConfig = ConfigStore.getInstance(getApplicationContext());
		updater = new NetworkChecker(getApplicationContext());
		// A configured service URL takes precedence over the built-in base; either way
		// notice=notice2& is appended, e.g. base "B/" gives "B/getnotice?notice=notice2&".
		if (!TextUtils.isEmpty(appConfig.getServiceUrl())) {
			noticeUrl = appConfig.getServiceUrl() + "getnotice?";
		} else {
			noticeUrl = AppConfig.apiBaseUrl + "getnotice?";
		}
		noticeUrl += "notice" + "=" + "notice2" + "&";
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载中，请稍候...");
		loadingDialog.show();

		backButton = (ImageButton) findViewById(R.id.btn_back);
		webContainer = (FrameLayout) findViewById(R.id.rl_container);
		// Created with the application context and added to the container in code, so onDestroy
		// removes it from the container itself.
		webView = new WebView(getApplicationContext());
		webContainer.addView(webView);
		backButton.setOnClickListener(this);
		// The bridge is registered only on API 17 and above, so on older devices the page's
		// showSource call reaches no Java object and no offline copy is written.
		if (Build.VERSION.SDK_INT >= 17) {
			webView.addJavascriptInterface(new JsBridge(this), "local_obj");
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		if (updater.isNetworkAvailable()) {

			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.loadUrl(noticeUrl);
		} else {
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// The same path JsBridge.showSource writes to: external storage root plus
					// /xiaoju/punishment.html.
					String cachePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/xiaoju/punishment.html";
					File file = new File(cachePath);
					if (file.exists()) {
						webView.loadUrl("file://" + Environment.getExternalStorageDirectory().getCanonicalPath() + "/xiaoju/punishment.html");
					} else {
						webView.loadDataWithBaseURL("", "<html>网络异常，请检查网络！</html>", "text/html", "UTF-8", "");
						loadingDialog.dismiss();
					}
				} else {
					webView.loadDataWithBaseURL("", "<html>SD卡不存在，请插入SD卡！</html>", "text/html", "UTF-8", "");
					loadingDialog.dismiss();
				}
			} catch (Exception e) {
				// A failure to resolve the canonical path is only printed, and the dialog then
				// stays up until onStop or onDestroy.
				e.printStackTrace();
			}

		}
		webView.setWebViewClient(webClient);
	}

	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
		// The WebView is taken out of its container and its clients are cleared before destroy is
		// called.
		webContainer.removeView(webView);
		webContainer.removeAllViews();
		webView.clearCache(true);
		webView.removeAllViews();
		webView.clearView();
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.destroy();
		webView.destroyDrawingCache();
		webView.clearFormData();
		
		webClient = null;
		webView = null;
		loadingDialog = null;
		webContainer = null;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pressed before onPageFinished deletes /xiaoju/punishment.html from external storage;
		// the key is then handled as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (!pageLoaded)) {
			File file = null;
			try {
				file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/xiaoju/punishment.html");
				if (file.exists()) {
					file.delete();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onStop() {
		super.onStop();
		// Null after onDestroy, hence the check; the dialog is dismissed whenever the activity
		// stops.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
