/*
 * Shows the driver avatar on the appraise screen. When a message arrives, a Bitmap in msg.obj is
 * stored in avatarBitmap and displayed. A null obj falls back to the bundled taxi_image_c image,
 * so the view is never left blank.
 */
package com.garvidor.didi.psnger.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.psnger.R;

final class AppraiseAvatarHandler extends Handler {
	
	final PassengerAppraiseActivity activity;
	
	AppraiseAvatarHandler(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj == null) {
			activity.avatarBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.taxi_image_c);;
			// 显示头像
			activity.avatarView.setImageBitmap(activity.avatarBitmap);
		} else {
			activity.avatarBitmap = (Bitmap) msg.obj;
			//显示头像
			activity.avatarView.setImageBitmap(activity.avatarBitmap);
		}
	}
	
}
