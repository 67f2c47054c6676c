/*
 * Shows the passenger avatar in three places on the main screen and stores it on the application
 * through setAvatar. A null obj falls back to the bundled more_click_image.
 */
package com.garvidor.didi.psnger.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.DiDiApplication;

final class PassengerAvatarHandler extends Handler {
	
	final PassengerMainActivity activity;
	
	PassengerAvatarHandler(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 获取头像失败
		if (msg.obj == null) {
			// Both branches put the same bitmap into avatarImage, panelAvatarImage and menuIcon,
			// so the three always match the stored avatar.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.more_click_image);
			((DiDiApplication) activity.getApplication()).setAvatar(bitmap);
			// 显示头像
			activity.avatarImage.setImageBitmap(bitmap);
			activity.panelAvatarImage.setImageBitmap(bitmap);
			activity.menuIcon.setImageBitmap(bitmap);
		} else {
			Bitmap bitmap = (Bitmap) msg.obj;
			((DiDiApplication) activity.getApplication()).setAvatar(bitmap);
			activity.avatarImage.setImageBitmap(bitmap);
			activity.panelAvatarImage.setImageBitmap(bitmap);
			activity.menuIcon.setImageBitmap(bitmap);
		}
	}
	
}
