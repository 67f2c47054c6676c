/*
 * Acts on download messages by arg1. A value of 6 installs the APK at the path carried in obj, and
 * -1 or 404 shows a failure toast. Both outcomes release updateChecker first, and other codes are
 * ignored.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvidor.didi.util.AppUtils;

final class DownloadResultHandler extends Handler {
	final PassengerMainActivity activity;

	DownloadResultHandler(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 6) {
			if (null != activity.updateChecker) {
				activity.updateChecker.cancel();
				activity.updateChecker = null;
			}

			// obj is turned into text with toString, so it must be non-null when arg1 is 6.
			AppUtils.installApk(activity, message.obj.toString());
		} else if (message.arg1 == -1
				|| message.arg1 == 404) {
			// 下载失败
			if (null != activity.updateChecker) {
				activity.updateChecker.cancel();
				activity.updateChecker = null;
			}

			Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show();
		}
	}
}
