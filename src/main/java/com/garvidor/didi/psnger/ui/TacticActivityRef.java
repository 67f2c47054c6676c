package com.garvidor.didi.psnger.ui;

import android.webkit.JavascriptInterface;

import com.garvidor.didi.common.SystemUtils;

/**
 * 持有TaxiTacticActivity的引用
 *
 */
final class TacticActivityRef {
    /**
     * Holds the activity; the page script hands it the loaded page through showSource.
     */
    final TaxiTacticActivity activity;

    TacticActivityRef(TaxiTacticActivity activity){
        this.activity = activity;
    }

    /**
     * Called by the page script from TacticWebViewClient; keeps the page as the offline copy that
     * TaxiTacticActivity loads without network.
     */
    @JavascriptInterface
    public void showSource(String html) {
        SystemUtils.saveToSdCard("/ridecache", "taxiTactic.html", html);
    }
}
