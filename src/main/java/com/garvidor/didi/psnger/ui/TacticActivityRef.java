package com.garvidor.didi.psnger.ui;

import android.os.Environment;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;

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
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/ridecache");
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(new File(dir, "taxiTactic.html"));
                out.write(html.getBytes("UTF-8"));
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
