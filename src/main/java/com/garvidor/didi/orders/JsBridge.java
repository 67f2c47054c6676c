package com.garvidor.didi.orders;

import android.os.Environment;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Registered as local_obj by PunishmentActivity, on API 17 and up only.
 */
final class JsBridge {
	 final PunishmentActivity activity;

	  JsBridge(PunishmentActivity activity) {
		this.activity = activity;
	 }

	/**
	 * Called by the page script from PunishmentWebClient; keeps the page as the offline copy that
	 * PunishmentActivity loads without network.
	 */
	@JavascriptInterface
	public void showSource(String html) {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/xiaoju");
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(new File(dir, "punishment.html"));
				out.write(html.getBytes("UTF-8"));
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
