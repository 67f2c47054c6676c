/*
 * Implements HttpRequester with two independent calls. get fetches a URL with HttpURLConnection
 * and returns the body for a 200 response, null otherwise. When a Handler is given, get also sends
 * it one message with what 900 whose arg1 tells whether the body's result code was 0. post sends a
 * UTF-8 form through the Apache HttpClient and reports only whether the status was 200.
 */
package com.garvidor.didi.net;

import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.JsonResponse;
import com.garvidor.didi.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class DefaultHttpRequester implements HttpRequester {
	
	/**
	 * Reads the stream to its end into memory and closes it, so the whole body is held at once.
	 */
	private static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while( (len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		inStream.close();
		return outSteam.toByteArray();
	}

	public final String get(Handler hanlder, String urlstring) {
		String strResult = null; 
		HttpURLConnection conn = null;
		Message msg = new Message();
		if(AppConfig.isDebug)
			Logger.logDebugWithLine(new Exception(), "sendGetRequest:" + urlstring);
		
		try {
			URL url = new URL(urlstring);
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod("GET");
			if(AppConfig.isDebug)
				Logger.logDebugWithLine(new Exception(), "sendGetResponse:" + conn.getResponseCode());
			
			if(conn.getResponseCode() == 200){
				InputStream inputStream = conn.getInputStream();
				byte[] data = readStream(inputStream);
				// Decoded with the platform default charset.
				strResult = new String(data);
				if(inputStream!=null) {
					inputStream.close();
				}
				msg.obj = strResult;
				JsonResponse response = new JsonResponse(strResult);
				// A 200 with a non-zero result code still returns the body; only arg1 tells them
				// apart: 200 when the code is 0, -1 otherwise. obj carries the body only in this
				// branch.
				int errno = response.parseResultCode();
				if(errno == 0) {
					msg.arg1 = 200;
				}
				else {
					msg.arg1 = -1;
				}
			}
			else if(conn.getResponseCode() == 404){
				msg.arg1 = 404;
				strResult = null;
			}else{
				msg.arg1 = -1;
				strResult = null;
			}
		} catch (Exception e) {
			msg.arg1 = -1;
			Logger.logError(new Exception(), "Exception :" + e);
			e.printStackTrace();
		}finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if(AppConfig.isDebug)
			Logger.logDebugWithLine(new Exception(), "doGet result :" + strResult);
		
		// The message is built on every path and sent after the connection is closed, so a given
		// Handler gets exactly one message per call.
		msg.what = 900;
		if(hanlder != null) {
			hanlder.sendMessage(msg);
		}
		 return strResult;
	}

	public final boolean post(String path, Map<String, String> params){
		try {
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			//创建一个用于post请求的相关参数
			Logger.logDebugWithLine(new Exception(), "postRequest:path:" + path);
			// A null or empty map posts an empty form.
			if(params!=null && !params.isEmpty()){
				for(Map.Entry<String,String> entry : params.entrySet()){
					formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}
			}
			//构造一个UrlEncodedFormEntry对象
			 UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");
			 HttpPost httppost = new HttpPost(path);
			 httppost.setEntity(entity);
			 org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
			//发送请求
			 HttpResponse httpResponse = httpclient.execute(httppost);
			 //获取返回数据
			 int code = httpResponse.getStatusLine().getStatusCode();
			 boolean result = false;
			 // Any status other than 200, including other 2xx codes, returns false.
			 if(code == 200){
				 result = true;
				 Logger.logDebugWithLine(new Exception(), "postRequest:" + result);
			 }
			 return result;
		} catch (Exception e) {
			// Checked exceptions such as IOException leave unwrapped, although the method declares
			// none.
			throw DefaultHttpRequester.<RuntimeException>rethrow(e);
		}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the unchecked cast is erased, so
		// the original throwable is thrown as is; the return type only lets callers write throw so
		// the compiler sees the branch end.
		throw (T) thrown;
	}

}
