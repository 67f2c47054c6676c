/*
 * Drives PunishmentActivity's WebView: every link opens in the same view and SSL errors get the
 * default handling. Each finished page ends the loading state and is sent back through the
 * local_obj bridge.
 */
package com.garvidor.didi.orders;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PunishmentWebClient extends WebViewClient {
	final PunishmentActivity activity;

	PunishmentWebClient(PunishmentActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onPageFinished(WebView webView, String url) {
		activity.loadingDialog.dismiss();
		activity.pageLoaded = true;
		// The html element's inner markup, wrapped in head tags, goes as one string to
		// JsBridge.showSource, which saves it.
		webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}

	public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError erro) {
		super.onReceivedSslError(webView, handler, erro);
	}

	public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
		wv.loadUrl(url);
		return true;
	}
}
