/*
 * Shows the user's order list with call and bad-review counts. onCreate shows a spinner dialog and
 * starts RequestThread with a RequestSender that reports to TaxiListMessageHandler.
 * parseOrderResponse reads the order JSON, shows an alert for known error codes, and binds the
 * list, counts and popup views. onStop and onDestroy release the dialogs, the PhotoThread, the
 * header bitmap and the list.
 */
package com.garvidor.didi.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.JsonResponse;
import com.garvidor.didi.util.PhotoThread;
import com.garvidor.didi.util.RequestSender;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiListActivity extends Activity implements View.OnClickListener {

	private Button tabButton;
	private TextView callCountView;
	private TextView badCountView;
	private TextView punishmentLink;
	LinearLayout popupLayout;
	TextView headerTitleView;
	TextView headerSubtitleView;
	TextView headerValueView;
	TextView headerNoteView;
	TextView headerTimeView;
	ImageView headerIconView;

	private int callCount;
	private int badCount;

	private OrderListAdapter orderListAdapter;
	private ListView orderListView;

	AlertDialog errorDialog;
	ProgressDialog progressDialog;

	PhotoThread tracker;
	/**
	 * True from onCreate until resetLoading, clearState or onDestroy clears it.
	 */
	boolean loading;

	/**
	 * Replaced by a new list on each successful parse and set to null in onDestroy.
	 */
	ArrayList orderList = new ArrayList();
	ConfigStore appConfig;
	int pendingCount;
	protected Bitmap headerBitmap;

	/**
	 * Both handlers are created with the activity, before onCreate runs.
	 */
	private Handler resultHandler = new TaxiListMessageHandler(this);
	Handler uiHandler = new AvatarMessageHandler(this);

	/**
	 * Kept in errorDialog so onStop can dismiss it; each call replaces the reference.
	 */
	private void showAlert(String str) {
		errorDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.title_dialog)
				.setMessage(str)
				.setPositiveButton(R.string.btn_ok, new MoreDialogClickListener(this)).create();
		errorDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only the punishment link is routed here; the tab button has its own listener.
		switch (v.getId()) {
		case R.id.tv_punishment: {
			Intent intent = new Intent(this, PunishmentActivity.class);
			startActivity(intent);
			break;
		}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.d(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_taxi_list);

		appConfig = ConfigStore.getInstance(getApplicationContext());
		tabButton = (Button) findViewById(R.id.btn_tab);
		// When opened from the More screen the tab button shows the More icon, otherwise a back
		// icon.
		boolean isMoreActivity = getIntent().getBooleanExtra("isFromMore", false);
		if (isMoreActivity) {
			tabButton.setBackgroundResource(R.drawable.more_left_icon);
		} else {
			tabButton.setBackgroundResource(R.drawable.btn_back);
		}
		callCountView = (TextView) findViewById(R.id.tv_call_count);
		badCountView = (TextView) findViewById(R.id.tv_bad_count);
		punishmentLink = (TextView) findViewById(R.id.tv_punishment);
		punishmentLink.setOnClickListener(this);
		tabButton.setOnClickListener(buttonClickListener);

		loading = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);
		progressDialog.setMessage("正在获取订单列表，请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.show();

		// The request runs on its own thread and reports its results to resultHandler.
		RequestSender sender = new RequestSender(resultHandler, getApplicationContext());
		RequestThread thread = new RequestThread(this, sender);
		thread.start();
	}

	/**
	 * Although declared below onCreate, this initializer runs at construction, so the field is set
	 * by the time onCreate assigns it to the tab button.
	 */
	View.OnClickListener buttonClickListener = new BackClickListener(this);

	static void resetLoading(TaxiListActivity activity) {
		activity.loading = false;
	}

	/**
	 * Unlike resetLoading, also drops the alert reference.
	 */
	static void clearState(TaxiListActivity activity) {
		activity.loading = false;
		activity.errorDialog = null;
	}

	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled once and the reference cleared, so a later pass skips it.
		if (headerBitmap != null && !headerBitmap.isRecycled()) {
			headerBitmap.recycle();
			headerBitmap = null;
		}
		
		if(orderList != null) {
			orderList.clear();
			orderList = null;
		}
		
		if (orderListView != null) {
			orderListView = null;
		}

		if(orderListAdapter != null) {
			orderListAdapter = null;
		}
		
		loading = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (popupLayout != null && popupLayout.getVisibility() == View.VISIBLE) {
				popupLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			// Back either hides the visible popup or finishes the activity, and super.onKeyDown is
			// not called for it.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		// Each resume records a pv_taxi_list event with the analytics agent.
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "pv_taxi_list");
	}


	protected final void parseOrderResponse(Object result) {
		// The list is emptied first, so a non-zero errno or a JSON error binds an empty list,
		// while the counts keep their previous values (0 before any success).
		orderList.clear();
		JSONObject json;
		try {
			json = new JSONObject(result.toString());
			int errno = json.getInt("errno");
			// errno 0 fills the counts and orders; 1, 2, 3 and 5 show an alert; any other value
			// adds nothing beyond the empty list.
			switch (errno) {
			case 0:
				callCount = json.getInt("callcnt");
				badCount = json.getInt("badcnt");
				JSONArray jsonOrders = json.getJSONArray("orderlist");
				new JsonResponse();
				orderList = JsonResponse.parseOrders(jsonOrders);
				break;
			case 1:
				showAlert("参数错误，请稍后重试");
				break;
			case 2:
				showAlert("验证码过期，请重新获取");
				break;
			case 3:
				showAlert("系统错误，请稍后重试");
				break;
			case 5:
				showAlert("手机号码禁用");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The views are looked up and bound on every call whatever the outcome above, and the
		// popup is hidden each time.
		orderListView = (ListView) findViewById(R.id.lv_order_list);
		popupLayout = (LinearLayout) findViewById(R.id.ll_order_center_full);
		popupLayout.setVisibility(View.GONE);
		headerTitleView = (TextView) findViewById(R.id.tv_order_center_title);
		headerValueView = (TextView) findViewById(R.id.tv_order_center_value);
		headerSubtitleView = (TextView) findViewById(R.id.tv_drivername_text_full);
		headerNoteView = (TextView) findViewById(R.id.tv_order_center_note);
		headerTimeView = (TextView) findViewById(R.id.tv_order_time);
		headerIconView = (ImageView) findViewById(R.id.iv_order_popup_logo);

		callCountView.setText(callCount + "");
		// A bad count of 0 shows in light gray, any other in red.
		if (badCount == 0) {
			badCountView.setTextColor(getResources().getColor(R.color.light_gray));
		} else {
			badCountView.setTextColor(getResources().getColor(R.color.red));
		}
		badCountView.setText(badCount + "");
		// Each call binds a fresh adapter and fresh listeners in place of earlier ones.
		orderListAdapter = new OrderListAdapter(this, orderList);
		orderListView.setAdapter(orderListAdapter);
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		orderListView.setOnScrollListener(new ListScrollListener(this));
	}

	protected void onStop() {
		super.onStop();
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// A failure stopping the tracker is only printed; the reference is cleared either way.
		if (tracker != null) {
			try {
				tracker.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tracker = null;
		}
		
	}

}
