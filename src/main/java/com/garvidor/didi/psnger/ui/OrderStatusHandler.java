package com.garvidor.didi.psnger.ui;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.JsonResponse;
import com.garvidor.didi.util.MapOverlay;
import com.garvidor.didi.util.PhotoThread;

import java.util.Timer;

import org.json.JSONException;

final class OrderStatusHandler extends Handler {
	final PassengerMainActivity activity;

	OrderStatusHandler(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Null messages and messages whose text is the network failure string are dropped without
		// touching any state.
		if (msg.obj != null && !msg.obj.toString().equals("网络连接失败,请稍候重试!")) {
			try {
				String response = msg.obj.toString();
				JsonResponse json = new JsonResponse(response);
				activity.orderMap = json.getOrderItem();
			} catch (JSONException e) {
				// A parse failure leaves orderMap as it was, so the checks below then run on the
				// previous response.
				e.printStackTrace();
			}
			// An empty map means nothing is done. ItemRescode and ItemOrderStatus are cast to
			// Integer and unboxed, so both must be present as integers.
			if (activity.orderMap.size() != 0) {
				// 查询成功
				if (((Integer) activity.orderMap.get("ItemRescode") == 0)
						&& ((Integer) activity.orderMap.get("ItemOrderStatus") == 1)) {
					// orderRound is zeroed on every status-1 response, even when the setup below
					// is skipped.
					activity.orderRound = 0;
					// isOrderCompleted skips the whole setup, so repeated status-1 responses do
					// nothing once it is set.
					if (!activity.isOrderCompleted) {
						// resetOrderViews runs first so the layout changes below start from its
						// state. The driver id then goes into waitSeconds, which is what
						// PhotoThread is given below.
						activity.resetOrderViews();
						// 指派成功后保存ID
						activity.waitSeconds = Integer
								.valueOf(activity.orderMap.get("ItemDriverId")
										.toString());

						// 指派成功后停止计时
						if (null != activity.countDownTimer) {
							activity.countDownTimer.cancel();
						}
						// 保存订单信息
						activity.orderManager
								.setOrderStatus(AppConfig.typeUnknown);

						// 司机信息
						activity.driverName = activity.orderMap.get(
								"ItemDriverName").toString();
						// A value whose text is "null" is replaced by a placeholder label; the
						// same pattern repeats for each driver field below.
						if (activity.driverName == null
								|| "null".equals(activity.driverName)) {
							activity.driverName = "司机名";
						}
						// The phone is stored in the order manager before the placeholder check,
						// so the manager gets the raw text while callPhone may become the
						// placeholder.
						activity.callPhone = activity.orderMap.get(
								"ItemDriverMsisdn").toString();
						// 保存司机电话
						activity.orderManager
								.setDriverMobile(activity.callPhone);

						if (activity.callPhone == null
								|| "null".equals(activity.callPhone)) {
							activity.callPhone = "司机号";
						}
						activity.driverPhone = activity.orderMap.get("ItemDriverSerial").toString();
						if (activity.driverPhone == null || "null".equals(activity.driverPhone)) {
							activity.driverPhone = "司机编号";
						}
						activity.company = activity.orderMap.get("ItemCompany")
								.toString();
						if (activity.company == null
								|| "null".equals(activity.company)) {
							activity.company = "公司名";
						}
						activity.licenseNumber = activity.orderMap.get(
								"ItemLicenseNumber").toString();
						if (activity.licenseNumber == null
								|| "null".equals(activity.licenseNumber)) {
							activity.licenseNumber = "车牌号";
						}

						// 保存用户点赞数
						activity.commentGoodNum = activity.orderMap.get(
								"ItemCommentCount").toString();
						// Counts fall back to "0" rather than to a label.
						if (null == activity.commentGoodNum
								|| "null".equals(activity.commentGoodNum)) {
							activity.commentGoodNum = "0";
						}
						activity.orderManager
								.setCommentOrder(activity.commentGoodNum);
						// 保存用户订单数
						activity.orderCount = activity.orderMap.get(
								"ItemOrderCount").toString();
						if (activity.orderCount == null
								|| "null".equals(activity.orderCount)) {
							activity.orderCount = "0";
						}
						activity.orderManager
								.setOrderCount(activity.orderCount);

						// 获取司机坐标
						activity.startX = Float.parseFloat(activity.orderMap
								.get("ItemLng").toString());
						// ItemLng goes to startX and ItemLat to startY. Both must parse as floats,
						// or a NumberFormatException leaves handleMessage.
						activity.startY = Float.parseFloat(activity.orderMap
								.get("ItemLat").toString());

						// orderType 0 keeps polling and shows the arrived layout. orderType 1 also
						// removes the bubble, stops polling, shows the header, hides the arrived
						// layout and arms the 30-second timeout.
						if (activity.orderType == 0) {
							activity.mapAngle = 360;
							// photoLoaded guards the one-time steps: closing the progress dialog,
							// resetting the map, playing the sound and starting the photo thread.
							// They run only while the flag is false, and this block sets it,
							// whereas the layout updates below repeat on every pass.
							if (!activity.photoLoaded) {
								// 提示成功后，关闭进度条
								if (null != activity.cancelDialog) {
									activity.cancelDialog.dismiss();
									activity.cancelDialog = null;
								}
								// mapState restarts at 0 here; see the simulated tap further down.
								activity.mapState = 0;
								activity.mapController
										.setZoom(13);

								// 清除覆盖物
								activity.clearOverlays();

								// 播放指派声音
								activity.player = MediaPlayer.create(activity,
										R.raw.assigned);
								activity.player
										.setScreenOnWhilePlaying(true);
								activity.player.start();

								// 获取司机头像
								PhotoThread photo = new PhotoThread(
										activity.waitSeconds,
										activity.messageHandler, activity,
										activity.getApplication());
								// The photo work runs on its own thread and is handed
								// activity.messageHandler, so this handler does not wait for it.
								Thread thread = new Thread(photo);
								thread.start();
								activity.photoLoaded = true;
							}
							// 界面切换
							activity.activeLayout
									.setVisibility(View.GONE);
							activity.menuLayout
									.setVisibility(View.GONE);
							activity.searchLayout
									.setVisibility(View.GONE);
							activity.driverLayout
									.setVisibility(View.VISIBLE);
							activity.arrivedLayout
									.setVisibility(View.VISIBLE);
							activity.priceLayout
									.setVisibility(View.GONE);
							activity.waitLayout
									.setVisibility(View.GONE);
							activity.topLabel
									.setText(activity.driverName);
							activity.subLabel.setText(activity.company);
							activity.subText
									.setText(activity.licenseNumber);
							activity.nameText.setText(activity.orderCount);
							activity.plateText
									.setText(activity.commentGoodNum);
						} else if (activity.orderType == 1) {
							activity.mapAngle = 360;
							if (!activity.photoLoaded) {
								// 提示成功后，关闭进度条
								if (null != activity.cancelDialog) {
									activity.cancelDialog.dismiss();
									activity.cancelDialog = null;
								}

								// 清除覆盖物
								activity.clearOverlays();

								// 移除小气球
								activity.removeBubbleView();

								activity.mapState = 0;
								activity.mapController
										.setZoom(13);

								// 停止轮询
								activity.cancelStatusAlarm("get_order_status_alarm");

								// 播放指派声音
								activity.player = MediaPlayer.create(activity,
										R.raw.remind);
								activity.player
										.setScreenOnWhilePlaying(true);
								activity.player.start();

								// 获取司机头像
								PhotoThread photo = new PhotoThread(
										activity.waitSeconds,
										activity.messageHandler, activity,
										activity.getApplication());
								Thread thread = new Thread(photo);
								thread.start();
								activity.photoLoaded = true;
							}
							// 界面切换
							activity.activeLayout
									.setVisibility(View.GONE);
							activity.menuLayout
									.setVisibility(View.GONE);
							activity.arrivedLayout
									.setVisibility(View.GONE);
							activity.headerLayout
									.setVisibility(View.VISIBLE);
							activity.searchLayout
									.setVisibility(View.GONE);
							activity.driverLayout
									.setVisibility(View.VISIBLE);
							activity.priceLayout
									.setVisibility(View.GONE);
							activity.waitLayout
									.setVisibility(View.GONE);
							activity.distanceText
									.setText(activity.driverName);
							activity.feeText.setText(activity.company);
							activity.statusText
									.setText(activity.licenseNumber);
							activity.tipText.setText(activity.orderCount);
							activity.titleText
									.setText(activity.commentGoodNum);

							// 判断轮询是否超时
							activity.refreshTimer = new Timer();
							activity.refreshTask = new OrderTimeoutTask(this);
							activity.refreshTimer.schedule(
									activity.refreshTask,
									30000L);
						}

						// 获取终点坐标
						activity.endX = ((DiDiApplication) activity
								.getApplication()).getLatitude();
						activity.endY = ((DiDiApplication) activity
								.getApplication()).getLongitude();

						// Coordinates are scaled to integer microdegrees for GeoPoint, latitude
						// first; for example, a latitude of 30.5 becomes 30500000.
						int y = (int) (activity.startY * 1E6F);
						int x = (int) (activity.startX * 1E6F);

						GeoPoint point = new GeoPoint(y, x);

						// 距离区间判断
						Double distance = Double.parseDouble(PassengerMainActivity.calculateDistance(
								activity.startY,
								activity.startX,
								activity.endY,
								activity.endX)) / 1000.0;
						// The distance text is parsed and divided by 1000. Above 5 the fee is 15
						// and the shown distance is capped at 5.0; above 2 it is 5; from 0.5 it is
						// 2; above 0.1 it is 1; otherwise 0. For example, "3500" gives 3.5 and fee
						// 5, "8000" shows 5.0 with fee 15, and exactly 0.1 gives fee 0 while
						// exactly 0.5 gives 2.
						int fee = 0;
						if (distance > 5) {
							distance = 5.0;
							fee = 15;
						} else if (distance > 2) {
							fee = 5;
						} else if (distance >= 0.5) {
							fee = 2;
						} else if (distance > 0.1) {
							fee = 1;
						} else {
							fee = 0;
						}
						// String.valueOf on the Double shows its decimal text, such as 3.5 or 5.0.
						activity.bottomText.setText(String
								.valueOf(distance));
						activity.priceText.setText(String
								.valueOf(fee));

						Drawable icon = activity.getResources()
								.getDrawable(R.drawable.marker_dian);
						// The marker gets explicit bounds at its intrinsic size; a drawable
						// without bounds has zero size when the overlay draws it.
						icon.setBounds(0, 0, icon.getIntrinsicWidth(),
								icon.getIntrinsicHeight());

						// 清除覆盖物
						if (activity.mapView.getOverlays() != null) {
							// When the overlay list exists, every overlay except myLocationOverlay
							// is dropped, so the new driver marker replaces the previous one.
							activity.mapView.getOverlays().clear();
							activity.mapView.getOverlays().add(
									activity.myLocationOverlay);
						}

						// 隐藏气泡View
						if (activity.overlayView.getVisibility() == View.VISIBLE) {
							activity.overlayView.setVisibility(View.GONE);
						}
						// A new MapOverlay is built on every pass, holding one item whose title
						// comes from buildDriverTitle.
						activity.mapHelper = new MapOverlay(icon,
								activity.overlayView);
						String str = PassengerMainActivity.buildDriverTitle(activity.driverName,
								activity.company, activity.licenseNumber);
						OverlayItem item = new OverlayItem(point, str, "");
						activity.mapHelper.addItem(item);
						activity.mapView.getOverlays().add(activity.mapHelper);
						// 模拟点击地图
						if (activity.mapState == 2) {
							// mapState counts passes, going from 0 to 1 to 2. At 2 it resets and
							// sends a synthetic down and up at (0,0) to the map view. Because the
							// first pass sets it back to 0, the tap fires on the third status-1
							// response and then on every third one after that.
							activity.mapState = 0;
							long downTime = SystemClock.uptimeMillis();
							long eventTime = SystemClock.uptimeMillis();
							MotionEvent motionEvent = MotionEvent.obtain(
									downTime, eventTime,
									MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
							activity.mapView
									.dispatchTouchEvent(motionEvent);
							motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
									SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f,
									0.0f, 0);
							activity.mapView
									.dispatchTouchEvent(motionEvent);
						} else {
							activity.mapState++;
						}
					}

				} else if (((Integer) activity.orderMap
						.get("ItemRescode") == 0)
						&& ((Integer) activity.orderMap
								.get("ItemOrderStatus") == 2)) {
					// 停止轮询
					activity.cancelStatusAlarm("get_order_status_alarm");

					if (null != activity.countDownTimer) {
						activity.countDownTimer.cancel();
					}

					// 验证失败声音
					activity.player = MediaPlayer
							.create(activity, R.raw.reset);
					activity.player.setScreenOnWhilePlaying(true);
					activity.player.start();

					// Status 2 sets the saved order status to 0 and swaps to the completion
					// layout, which shows the stored driver fields and the server's verification
					// message.
					activity.orderManager.setOrderStatus(0);
					// 界面切换
					activity.activeLayout.setVisibility(View.GONE);
					activity.arrivedLayout.setVisibility(View.GONE);
					activity.menuLayout.setVisibility(View.GONE);
					activity.completeLayout.setVisibility(View.VISIBLE);
					activity.bottomLayout
							.setVisibility(View.VISIBLE);
					activity.driverLayout.setVisibility(View.GONE);

					activity.verifyMessage = activity.orderMap.get(
							"ItemverifyMessage").toString();
					// A "null" message text is replaced by a fixed apology text.
					if (activity.verifyMessage == null
							|| "null".equals(activity.verifyMessage)) {
						activity.verifyMessage = "很抱歉由于网络问题，验证信息获取失败";
					}

					activity.driverNameView
							.setText(activity.driverName);
					activity.companyView.setText(activity.company);
					activity.plateView
							.setText(activity.licenseNumber);
					activity.verifyMessageView
							.setText(activity.verifyMessage);
					activity.commentView
							.setText(activity.commentGoodNum);
				}
			}
		}
	}

}
