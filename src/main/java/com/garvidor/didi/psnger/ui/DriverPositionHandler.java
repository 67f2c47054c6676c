/*
 * Handles order and driver messages for the main passenger screen, branching on msg.what. Code 2
 * parses an order status map into orderResult and then calls refreshOrderStatus. Code 1 stops the
 * countdown, passes the phone number to orderManager, starts booking and returns the layouts to
 * the idle set. Any other code carries a driver list. It is drawn as taxi markers while
 * orderManager's status is 0, or retried after five seconds when no marker results.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.JsonResponse;
import com.garvidor.didi.util.MapOverlay;

import java.util.Set;

import org.json.JSONException;

final class DriverPositionHandler extends Handler {

	final PassengerMainActivity activity;
	
	DriverPositionHandler(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 2) {
			try {
				// A null obj or a parse failure leaves orderResult as it was, and
				// refreshOrderStatus still runs on that old value.
				if (msg.obj != null) {
					String response = msg.obj.toString();
					JsonResponse jsonResponse = new JsonResponse(response);
					// 获得订单状态码
					activity.orderResult = jsonResponse.getRescodeMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 检查订单状态
			PassengerMainActivity.refreshOrderStatus(activity);
		} else if (msg.what == 1) {
			// 停止计时
			if (activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
			}
			activity.orderManager.setPhoneNumber(activity.phoneNumber);
			// 根据订单类型跳转不同的提示界面
			if (activity.orderType == 0) {
				// nextPage is reset to 0 before startBooking runs, for either order type.
				activity.nextPage = 3;
				if (activity.nextPage == 3) {
					activity.nextPage = 0;
					PassengerMainActivity.startBooking(activity);
				} else {
					Intent intent = new Intent(activity,	CurrentAddMoneyActivity.class);
					activity.startActivityForResult(intent, 100);
				}
			}
			else if (activity.orderType == 1) {
				activity.nextPage = 2;
				if (activity.nextPage == 2) {
					activity.nextPage = 0;
					PassengerMainActivity.startBooking(activity);
				} else {
					// 进入预约用车给小费界面
					Intent intent = new Intent(activity, AddMoneyActivity.class);
					activity.startActivityForResult(intent, 100);
				}
			}

			// 设置各控件显示与隐藏
			activity.menuLayout.setVisibility(View.VISIBLE);
			// These layout changes run for every code-1 message, even when orderType is neither 0
			// nor 1 and nothing is started.
			activity.idleLayout.setVisibility(View.VISIBLE);
			activity.headerLayout.setVisibility(View.GONE);
			activity.activeLayout.setVisibility(View.GONE);
			activity.searchLayout.setVisibility(View.GONE);
		} else {
			// 出错时取消对话框
			if ((msg.obj == null || "网络连接失败,请稍候重试!".equals(msg.obj.toString()))
					&& activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				PassengerMainActivity.dismissProgress(activity);
			}
			
			// Drivers are drawn only while orderManager reports status 0. Any other status ignores
			// the reply beyond the dismissal above.
			if(activity.orderManager.getOrderStatus()==0 && msg.obj != null){
				String response = msg.obj.toString();
				JsonResponse jsonResponse = new JsonResponse(response);
				try {
					// 所有司机的信息数组
					activity.driverList = jsonResponse.getDriverList();
				} catch (JSONException e1) {
					e1.printStackTrace();
					// An unreadable list counts as no drivers, not as the previous ones.
					activity.driverList.clear();
				}
				activity.driverInfo = jsonResponse.getDriverMap();
				activity.driverList.iterator();
				Drawable marker = activity.getResources().getDrawable(R.drawable.sign_taxi);
				// A Drawable draws inside its bounds, so the marker is given its intrinsic size
				// from the top-left corner.
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());//为maker定义位置和边界

				// Each reply builds a fresh MapOverlay, so markers from an earlier reply are not
				// carried over.
				activity.mapHelper = new MapOverlay(marker, activity.overlayView);

				// Declared outside the loop, so a driver whose map lacks a key reuses the value
				// read for the driver before it.
				String driverName = null, drivercompany = null, driverNumber = null;
				Object driverLatitude = null, driverLongitude = null;
				// 遍历所有司机地址集
				for (int i = 0; i < activity.driverList.size(); i++) {
					activity.driverInfo = activity.driverList.get(i);
					Set<String> keySet = activity.driverInfo.keySet();
					for (String s : keySet) {  //遍历一个司机的具体信息，如经度、纬度、名字等
						// 获取经度
						if (s == "lng") {
							driverLongitude = activity.driverInfo.get(s);
						}
						// 获取纬度
						if (s == "lat") {
							driverLatitude = activity.driverInfo.get(s);
						}
						if (s.equals("driverName")) {
							driverName = String.valueOf(activity.driverInfo.get(s));
						}
						if (s.equals("drivercompany")) {
							drivercompany = String.valueOf(activity.driverInfo.get(s));
						}
						if (s.equals("carnumber")) {
							driverNumber = String.valueOf(activity.driverInfo.get(s));
						}
					}
					// Converts degrees to the integer microdegrees that GeoPoint takes: a latitude
					// of 39.9 becomes about 39900000.
					int latitudeE6 = (int) (Float.parseFloat(String.valueOf(driverLatitude)) * 1E6);
					int longitudeE6 = (int) (Float.parseFloat(String.valueOf(driverLongitude)) * 1E6);
					GeoPoint geoPoint = new GeoPoint(latitudeE6, longitudeE6);
					String title = PassengerMainActivity.buildDriverTitle(driverName, drivercompany, driverNumber);
					OverlayItem overlayItem = new OverlayItem(geoPoint, title, "");
					activity.mapHelper.addItem(overlayItem);
				}
				if (activity.mapHelper.size() > 0) {
					// Finding drivers resets the retry count that DriverPositionRetryRunnable
					// checks.
					activity.retryCount = 0;
					if (activity.mapView.getOverlays() != null) {
						// The overlays are cleared and the own-location overlay is re-added first,
						// so the driver overlay is appended after it.
						activity.mapView.getOverlays().clear();
						activity.mapView.getOverlays().add(activity.myLocationOverlay);
					}
					activity.stopLocationUpdates();
					activity.mapView.getOverlays().add(activity.mapHelper);
					if (activity.isResumed) {
						PassengerMainActivity.centerOnDrivers(activity);
						activity.mapController.setCenter(activity.currentGeoPoint);
						activity.mapController.animateTo(activity.currentGeoPoint);
					}
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
						PassengerMainActivity.dismissProgress(activity);
					}
				} else {
					// With no markers the handler tries again after 5000 ms. The retry refreshes
					// the location only while retryCount stays below 2.
					activity.driverPositionHandler.postDelayed(new DriverPositionRetryRunnable(this), 5000);
				}
			}
		}
	}
}
