/*
 * Fetches configuration for the More screen as a Runnable and stores the Weibo setting from the
 * reply in the activity's userStore.
 */
package com.garvidor.didi.psnger.ui;

import android.text.TextUtils;

import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.JsonResponse;

final class MoreConfigFetchTask implements Runnable {

	final MoreActivity activity;
	/** 请求地址 */
	private final String baseUrl;
	

	MoreConfigFetchTask(MoreActivity activity, String baseUrl) {
		this.activity = activity;
		this.baseUrl = baseUrl;
	}

	@Override
	public final void run() {
		DefaultHttpRequester request = new DefaultHttpRequester();
		// With baseUrl "base/" the request becomes "base/getconfig?type=2&&channel=" followed by
		// AppConfig.appId, so baseUrl must already end with its separator.
		String urlStr = baseUrl + "getconfig?type=2&&channel="
				+ AppConfig.appId;
		String resStr = request.get(null, urlStr);
		// An empty or null reply leaves userStore unchanged.
		if (!TextUtils.isEmpty(resStr)) {
			JsonResponse jsonResponse = new JsonResponse(resStr);
			activity.userStore.setWeiboSns(jsonResponse.getWeiboProduct());

		}

	}

}
