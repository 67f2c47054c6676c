/*
 * Fills the detail popup when an order row is tapped. It shows the popup, clears the old photo and
 * starts a PhotoThread for the tapped driver, then writes the driver's name, licenseNumber,
 * company and both counts into the header views.
 */
package com.garvidor.didi.orders;

import android.view.View;
import android.widget.AdapterView;

import com.garvidor.didi.util.PhotoThread;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	TaxiListActivity activity;

	OrderItemClickListener(TaxiListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (this.activity.popupLayout.getVisibility() == View.GONE)
			this.activity.popupLayout.setVisibility(View.VISIBLE);
		this.activity.headerIconView.setImageBitmap(null);
		// pendingCount is the driverId that AvatarMessageHandler will accept. It is set before the
		// new thread starts, so its result is not dropped.
		this.activity.pendingCount = ((OrderInfo) (activity.orderList
				.get(position))).driverId;
		// Any earlier PhotoThread is cancelled before it is replaced, so the activity references
		// only the latest tracker.
		if (this.activity.tracker != null) {
			this.activity.tracker.cancel();
		}
		this.activity.tracker = new PhotoThread(
				(((OrderInfo) (activity.orderList.get(position))).driverId),
				this.activity.uiHandler, this.activity,
				this.activity.getApplication());
		this.activity.tracker.start();
		this.activity.headerTitleView
				.setText((((OrderInfo) (activity.orderList.get(position)))).driverName);
		this.activity.headerSubtitleView
				.setText((((OrderInfo) (activity.orderList.get(position)))).licenseNumber);
		this.activity.headerValueView
				.setText((((OrderInfo) (activity.orderList.get(position)))).company);
		this.activity.headerNoteView
				.setText(""
						+ (((OrderInfo) (activity.orderList.get(position)))).ordersCount);
		this.activity.headerTimeView
				.setText(""
						+ (((OrderInfo) (activity.orderList.get(position)))).goodCommentCount);
	}
}
