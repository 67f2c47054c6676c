/*
 * Puts the driver photo into the order list screen's header on the handler's thread, and falls
 * back to a bundled placeholder when the message carries no bitmap.
 */
package com.garvidor.didi.orders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.psnger.R;

final class AvatarMessageHandler extends Handler {
	TaxiListActivity activity;

	AvatarMessageHandler(TaxiListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The photo is shown only when arg1 equals pendingCount, which is the driverId of the last
		// tapped row; messages for any other driver are ignored.
		if (this.activity.pendingCount == msg.arg1) {
			if (msg.obj == null) {
				this.activity.headerBitmap = BitmapFactory.decodeResource(
						this.activity.getResources(),
						R.drawable.photo_not_available);
				this.activity.headerIconView
						.setImageBitmap(this.activity.headerBitmap);
			} else {
				this.activity.headerBitmap = (Bitmap) msg.obj;
				this.activity.headerIconView
						.setImageBitmap(this.activity.headerBitmap);
			}
		}
	}
}
