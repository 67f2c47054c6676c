package com.garvidor.didi.orders;

import android.webkit.JavascriptInterface;

import com.garvidor.didi.common.SystemUtils;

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
		SystemUtils.saveToSdCard("/xiaoju", "punishment.html", html);
	}
}
