/*
 * Shows the taxi tips page in a JavaScript-enabled WebView that exposes a local_obj bridge to the
 * page. With a network it loads the notice URL without cache. Otherwise it falls back to a saved
 * taxiTactic.html on external storage, or to a short inline HTML message when that file or the
 * storage is missing. The loading dialog opened in onCreate is closed in onStop and in the
 * inline-message branches. Pressing back deletes the saved file unless exitCleanupDone is true,
 * and the on-screen back button goes to MoreActivity.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.update.NetworkChecker;
import com.garvidor.didi.util.AppConfig;

import java.io.File;
import java.io.IOException;

/**
 * 出租车攻略页面
 */
public class TaxiTacticActivity extends Activity implements View.OnClickListener {

	/** web view,用于加载html文件 */
	WebView webView;
	/** 返回按钮 */
	ImageButton backButton;
	/** 进度框 */
	ProgressDialog loadingDialog;
	/** 请求地址 */
	String url;
	/** web view 客户端 */
	private WebViewClient webViewClient = new TacticWebViewClient(this);
	/** 配置描述 */
	ConfigStore appConfig;
	/** 网络检查 */
	NetworkChecker networkChecker;
	// 为 false 时按返回键会删除缓存的攻略文件
	boolean exitCleanupDone = false;

	/**
	 * The on-screen back button replaces this screen with a new MoreActivity instead of returning
	 * through the back stack.
	 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, MoreActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_taxitactic);
		webView = (WebView) findViewById(R.id.tactic_web_view);
		backButton = (ImageButton) findViewById(R.id.imageButton_back);
		backButton.setOnClickListener(this);
		appConfig = ConfigStore.getInstance(getApplicationContext());
		networkChecker = new NetworkChecker(getApplicationContext());
		// 设置请求路径
		url = AppConfig.apiBaseUrl + "getnotice?";

		// A non-empty service URL from ConfigStore takes precedence over the built-in API base.
		if (!TextUtils.isEmpty(appConfig.getServiceUrl()))
			url = appConfig.getServiceUrl() + "getnotice?";

		// With base "base/" the final URL is "base/getnotice?notice=notice1&".
		url += "notice" + "=" + "notice1" + "&";
		
		// 加载框
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加载中，请稍候...");
		loadingDialog.show();
		// 注册供页面调用的 JS 对象
		webView.addJavascriptInterface(new TacticActivityRef(this), "local_obj");

		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");

		// Only the online branch turns off the cache; the offline branches keep the WebView's
		// default cache mode.
		if (networkChecker.isNetworkAvailable()) {
			// 如果网络可用则不使用缓存
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.loadUrl(url);
		} else {
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// getCanonicalPath can throw IOException, which the catch below only prints,
					// leaving the page blank and the dialog still open.
					String cacheFilePath = Environment
							.getExternalStorageDirectory().getCanonicalPath()
							+ "/ridecache/taxiTactic.html";
					File cacheFile = new File(cacheFilePath);
					if (cacheFile.exists()) {
						webView.loadUrl("file://"
								+ Environment.getExternalStorageDirectory()
										.getCanonicalPath()
								+ "/ridecache/taxiTactic.html");
					} else {
						webView.loadDataWithBaseURL("", "<html>网络异常，请检查网络！</html>",
								"text/html", "UTF-8", "");
						// Both inline-message cases close the dialog here because no page load
						// follows them.
						loadingDialog.dismiss();
					}
				} else {
					webView.loadDataWithBaseURL("",
							"<html>SD卡不存在，请插入SD卡！</html>", "text/html", "UTF-8",
							"");
					loadingDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The client is attached only after the load has already been started.
		webView.setWebViewClient(webViewClient);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.clearCache(true);
		webView.removeAllViews();
		webView.clearView();
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.destroy();
		webView.destroyDrawingCache();
		webView.clearFormData();
		webViewClient = null;
		webView = null;
		loadingDialog = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back, and back once exitCleanupDone is true, go straight to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !exitCleanupDone) {
			try {
				File delFile = new File(Environment
						.getExternalStorageDirectory().getCanonicalPath()
						+ "/ridecache/taxiTactic.html");
				if (delFile.exists()) {
					// The result of delete is ignored; if the delete fails, the file is still
					// there to be loaded as the offline copy next time.
					delFile.delete();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		// Closing here covers leaving the screen before the page finished loading.
		loadingDialog.dismiss();
	}
}
