/*
 * Fetches the app config with an HTTP GET built from baseUrl, the getconfig path and
 * AppConfig.appId. It passes the Weibo product setting from the reply to orderManager.
 */
package com.garvidor.didi.psnger.ui;

import android.text.TextUtils;

import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.JsonResponse;

/**
 * 获取配置内容
 */
final class ConfigFetchRunnable implements Runnable {

	final PassengerMainActivity activity;
	
	private final String baseUrl;
	
	ConfigFetchRunnable(PassengerMainActivity activity, String baseUrl) {
		this.activity = activity;
		this.baseUrl = baseUrl;
	}

	@Override
	public final void run() {
		DefaultHttpRequester httpRequester = new DefaultHttpRequester();
		String resp = httpRequester.get(null, baseUrl + "getconfig?type=2&&channel=" + AppConfig.appId);
		// A null or empty response changes nothing, so orderManager keeps its previous Weibo
		// setting.
		if ( !TextUtils.isEmpty(resp) ) {
			JsonResponse jsonResp = new JsonResponse(resp);
			activity.orderManager.setWeiboSns(jsonResp.getWeiboProduct());
		}
	}

}
