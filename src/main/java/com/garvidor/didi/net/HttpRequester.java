package com.garvidor.didi.net;

import android.os.Handler;

import java.util.Map;

/**
 * Both calls block on the network, so they must not run on the Android main thread.
 */
public interface HttpRequester {

	/**
	 * 发送http的get请求。
	 * 
	 * @param handler
	 *            接收结果消息的Handler，可为null
	 * @return 响应字符串，HTTP请求失败时为null
	 */
	public abstract String get(Handler handler, String url);

	/**
	 * 发送http的post请求。
	 * 
	 * @return 返回请求是否成功
	 */
	public abstract boolean post(String path, Map<String, String> params)
			;
}
