/*
 * Finishes the current order and opens the appraisal screen. It reports the finish through
 * locationReporter with the session token and order id, and sends message 2 so
 * DriverPositionHandler refreshes the order status. It then resets the map to the own-location
 * overlay and starts PassengerAppraiseActivity for request 200 with the driver details.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvidor.didi.util.DiDiApplication;

final class PassengerAppraiseClickListener implements View.OnClickListener {
	
	final PassengerMainActivity activity;
	
	PassengerAppraiseClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View invoker) {
		activity.locationReporter.finishOrder(((DiDiApplication) activity.getApplication())
				.getSessionToken(), activity.orderManager.getOrderId());

		// Message 2 goes to driverPositionHandler before the overlays are rebuilt.
		activity.driverPositionHandler.sendMessage(activity.driverPositionHandler.obtainMessage(2));
		// 清除地图控件上的层
		activity.mapView.getOverlays().clear();
		// 加入自己的位置层
		activity.mapView.getOverlays().add(activity.myLocationOverlay);

		// 启动评价页面
		Bundle bundle = new Bundle();
		bundle.putString("driverName", activity.driverName);
		bundle.putString("company", activity.company);
		bundle.putString("licenseNumber", activity.licenseNumber);
		bundle.putString("commentGoodNum", activity.commentGoodNum);
		bundle.putString("orderCount", activity.orderCount);
		// This path always sets wait_view_idea to true. When not opened from the list, the
		// appraisal submit listeners answer request 200 with result 201.
		bundle.putBoolean("wait_view_idea", true);
		Intent intent = new Intent(activity, PassengerAppraiseActivity.class);

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 200);
	}

}
