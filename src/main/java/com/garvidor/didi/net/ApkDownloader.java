/*
 * Downloads a file over HTTP GET into targetFile/filename and reports the outcome to the caller's
 * Handler as one message with what 900 and the target path in obj. arg1 is 6 on success, sent
 * after 1.2 s, and 404 for a missing resource. It is -1 for any other status, an unmounted card, 5
 * MB or less free, or an exception, and the two storage cases also show a toast. The method is
 * synchronized, so two downloads on one instance run one after the other.
 */
package com.garvidor.didi.net;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvidor.didi.common.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
	protected int downloadProgress = 0;
	private static int contentLength = 0;
	
	// The toast is shown on the handler's thread, as the downloading one may have no Looper.
	private static void postToast(final Context context, Handler handler, final String text) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public final synchronized void download(Context context, Handler handler, String urlstring, File targetFile, String filename) {
		HttpURLConnection conn = null;
		FileOutputStream outStream = null;
		InputStream is = null;
		Message msg = new Message(); // 建立一个新的消息
		msg.what = 900; // 定义消息
		try {
			URL url = new URL(urlstring);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setRequestMethod("GET");
			// The status is checked before the card state and free space, so a 404 is reported
			// even when no card is mounted.
			if (conn.getResponseCode() == 200) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (SystemUtils.hasEnoughSdCardSpace()) {
						contentLength = conn.getContentLength();
						outStream = new FileOutputStream(targetFile.getAbsolutePath() + File.separator + filename);
						is = conn.getInputStream();
						// Copies the body in 6 KB chunks until read returns -1.
						byte[] buffer = new byte[6 * 1024];
						int len;
						while ((len = is.read(buffer)) != -1) {
							outStream.write(buffer, 0, len);
						}
						outStream.flush();
						outStream.close();
						msg.arg1 = 6;
						msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
						handler.sendMessageDelayed(msg, 1200);
					} else {
						msg.arg1 = -1;
						msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
						handler.sendMessage(msg);
						postToast(context, handler, "SD卡空间不足，请清理");
					}
				} else {
					msg.arg1 = -1;
					msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
					handler.sendMessage(msg);
					postToast(context, handler, "未找到sd卡或sd卡不可用");
				}
			} else if (conn.getResponseCode() == 404) {
				msg.arg1 = 404;
				msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
				handler.sendMessage(msg);
			} else {
				msg.arg1 = -1;
				msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			msg.arg1 = -1;
			msg.obj = targetFile.getAbsolutePath() + File.separator + filename;
			handler.sendMessage(msg);
			e.printStackTrace();
			// A download cut off partway leaves no partial file behind.
			if (outStream != null) {
				new File(targetFile, filename).delete();
			}
		} finally {
			try {
				// Closing a stream that the success path already closed has no further effect.
				if (outStream != null) {
					outStream.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	

}
