/*
 * WebViewClient for TaxiTacticActivity. When a page finishes, it dismisses loadingDialog, sets
 * exitCleanupDone, and runs script that passes the page's markup to showSource on the object
 * registered as local_obj. Links open inside the same WebView, and SSL errors go to the default
 * WebViewClient handling.
 */
package com.garvidor.didi.psnger.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//无异常的情况下会触发
final class TacticWebViewClient extends WebViewClient {

    final TaxiTacticActivity activity;
    TacticWebViewClient(TaxiTacticActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
        // exitCleanupDone is set on every finished page, including pages reached through links.
        activity.exitCleanupDone = true;
        // 该语句实现js调用java
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    // 在当前WebView中打开链接
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    // SSL错误交给默认处理
    @Override
    public final void onReceivedSslError(WebView view,
            SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
