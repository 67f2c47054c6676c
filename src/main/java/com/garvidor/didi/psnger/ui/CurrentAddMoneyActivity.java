/*
 * Lets the passenger raise the amount for a current order, pick a payment value, and resend the
 * request. onCreate restores both choices from ConfigStore and highlights the matching buttons,
 * and onClick moves the highlight and updates selectedAmount or selectedPayment. Confirm writes
 * the choices back as tip and time and calls orderSender.newRecall, whose RequestSender holds this
 * activity's handler. Cancel or back returns result -100 with "type" 0 to PassengerMainActivity.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import java.io.IOException;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.RequestSender;

import org.apache.http.client.ClientProtocolException;

/**
 * 实时加钱页面：选择加钱数额后发送给服务器，取消或返回时回到主页面。
 */
public class CurrentAddMoneyActivity extends Activity implements View.OnClickListener {

	/**
	 * Supplies phone, order id and code for the request and keeps the chosen amount and payment
	 * between visits.
	 */
	private ConfigStore userInfo;

	private int selectedAmount; // 选择的支付的加钱的数额（最终的加钱数额）
	private int selectedPayment; // 选择的的支付金额

	/**
	 * fiveButton, tenButton, fifteenButton and twentyButton hold the views btnNo, btnFive, btnTen
	 * and btnFifteen, which select 0, 5, 10 and 20; the highlight code works on the field names.
	 */
	private Button fiveButton, tenButton, fifteenButton, twentyButton,
			tenPayButton, thirtyPayButton, cancelButton, sendButton;

	ProgressDialog progressDialog;

	/**
	 * Given to RequestSender in onCreate, so it receives the responses to newRecall.
	 */
	Handler handler = new CurrentAddMoneyHandler(this);

	private RequestSender orderSender;

	private void returnToMain() {
		Intent i = new Intent(this, PassengerMainActivity.class);
		i.putExtra("type", 0);
		setResult(-100, i);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Each amount case gives exactly one of the four amount buttons the select drawable and
		// orange text and resets the other three; the two payment cases do the same for their
		// pair.
		switch (id) {
		case R.id.btnNo:

			selectedAmount = 0;
			fiveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_select_btn));
			fiveButton.setTextColor(Color.rgb(255, 132, 0));

			tenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			tenButton.setTextColor(Color.WHITE);

			fifteenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fifteenButton.setTextColor(Color.WHITE);

			twentyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			twentyButton.setTextColor(Color.WHITE);

			break;

		case R.id.btnFive:

			selectedAmount = 5;
			fiveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fiveButton.setTextColor(Color.WHITE);

			tenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_select_btn));
			tenButton.setTextColor(Color.rgb(255, 132, 0));

			fifteenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fifteenButton.setTextColor(Color.WHITE);

			twentyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			twentyButton.setTextColor(Color.WHITE);

			break;

		case R.id.btnTen:

			selectedAmount = 10;
			fiveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fiveButton.setTextColor(Color.WHITE);

			tenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			tenButton.setTextColor(Color.WHITE);

			fifteenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_select_btn));
			fifteenButton.setTextColor(Color.rgb(255, 132, 0));

			twentyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			twentyButton.setTextColor(Color.WHITE);

			break;

		case R.id.btnFifteen:

			// btnFifteen, held in twentyButton, selects 20, the same tip that onCreate highlights
			// on twentyButton.
			selectedAmount = 20;
			fiveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fiveButton.setTextColor(Color.WHITE);

			tenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			tenButton.setTextColor(Color.WHITE);

			fifteenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_btn));
			fifteenButton.setTextColor(Color.WHITE);

			twentyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.normal_money_select_btn));
			twentyButton.setTextColor(Color.rgb(255, 132, 0));

			break;

		case R.id.btnTenYuan:

			selectedPayment = 10;
			tenPayButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.repeat_pay_select_btn));
			tenPayButton.setTextColor(Color.rgb(255, 132, 0));

			thirtyPayButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.repeat_pay_btn));
			thirtyPayButton.setTextColor(Color.WHITE);

			break;

		case R.id.btnThrityYuan:

			selectedPayment = 30;
			tenPayButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.repeat_pay_btn));
			tenPayButton.setTextColor(Color.WHITE);

			thirtyPayButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.repeat_pay_select_btn));
			thirtyPayButton.setTextColor(Color.rgb(255, 132, 0));

			break;

		case R.id.btnCancle:

			MobclickAgent.onEvent(this, "c_now_repeat_cancel");
			returnToMain();
			break;

		case R.id.btnConfirm:

			MobclickAgent.onEvent(this, "c_now_repeat_send");
			// The progress dialog is shown before the request and is not dismissed in this method.
			progressDialog.show();

			// The choices are saved first because the request reads tip and time back from
			// userInfo; for example, btnTen plus the 30 button sends tip "10" and time "30".
			userInfo.setTip(selectedAmount);
			userInfo.setTime(selectedPayment);

			try {
				orderSender.newRecall(userInfo.getPhoneNumber(),
						userInfo.getOrderId(), userInfo.getCode(),
						String.valueOf(userInfo.getTip()),
						String.valueOf(userInfo.getTime()));
			} catch (ClientProtocolException e) {
				// Network failures are printed and not rethrown, so the screen stays open.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 去掉应用标题栏目
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 使用UMeng分析
		MobclickAgent.d(this);
		
		// The layout is set after requestWindowFeature, which the platform requires.
		setContentView(R.layout.current_add_money);
		
		userInfo = ConfigStore.getInstance(this);
		
		orderSender = new RequestSender(handler, this);

		fiveButton = (Button) findViewById(R.id.btnNo);
		tenButton = (Button) findViewById(R.id.btnFive);
		fifteenButton = (Button) findViewById(R.id.btnTen);
		twentyButton = (Button) findViewById(R.id.btnFifteen);
		tenPayButton = (Button) findViewById(R.id.btnTenYuan);
		thirtyPayButton = (Button) findViewById(R.id.btnThrityYuan);
		cancelButton = (Button) findViewById(R.id.btnCancle);
		sendButton = (Button) findViewById(R.id.btnConfirm);

		fiveButton.setOnClickListener(this);
		tenButton.setOnClickListener(this);
		fifteenButton.setOnClickListener(this);
		twentyButton.setOnClickListener(this);
		tenPayButton.setOnClickListener(this);
		thirtyPayButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送，请稍候...");
		
		// Stored values are taken as they are even when no button matches them; a tip outside 0,
		// 5, 10 and 20 highlights no amount button but is still sent on confirm.
		selectedAmount = userInfo.getTip();
		selectedPayment = userInfo.getTime();
		
		if (userInfo.getTip() == 0) {
			fiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_money_select_btn));
			fiveButton.setTextColor(Color.rgb(255, 132, 0));
		}else if(userInfo.getTip() == 5){
			tenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_money_select_btn));
			tenButton.setTextColor(Color.rgb(255, 132, 0));
		}else if(userInfo.getTip() == 10){
			fifteenButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_money_select_btn));
			fifteenButton.setTextColor(Color.rgb(255, 132, 0));
		}else if(userInfo.getTip() == 20) {
			twentyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_money_select_btn));
			twentyButton.setTextColor(Color.rgb(255, 132, 0));
		}
		
		// Any stored payment other than 30 highlights the 10 button, while selectedPayment keeps
		// the stored value until a payment button is tapped.
		if (userInfo.getTime() == 30) {
			thirtyPayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.repeat_pay_select_btn));
			thirtyPayButton.setTextColor(Color.rgb(255, 132, 0));			
		}else {
			tenPayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.repeat_pay_select_btn));
			tenPayButton.setTextColor(Color.rgb(255, 132, 0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		// Clearing the background's callback and removing the drawable drops its reference to the
		// window's view.
		Window window = getWindow();
		View tempView = window.getDecorView();
		if (null != tempView) {
			if (null != tempView.getBackground()) {
				tempView.getBackground().setCallback(null);
			}
			tempView.setBackgroundDrawable(null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// returnToMain finishes the activity, and the key event still goes on to
			// super.onKeyDown.
			returnToMain();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Records a page view each time the screen resumes.
		MobclickAgent.onEvent(this, "pv_now_repeat");
	}
}
