/*
 * Lets the passenger choose a tip of 0, 5, 10 or 20 and resend an order with it. Each amount click
 * stores the tip in ConfigStore at once. Confirm reads the phone number, order id, code and tip
 * back from that store and sends them through RequestSender, whose results come back on the
 * handler. Cancel and back both finish with result code -100.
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
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.RequestSender;

public class AddMoneyActivity extends Activity implements View.OnClickListener {

	private Button btnZero, btnFive, btnTen, btnTwenty;
	private Button btnCancel, btnSend;

	private ConfigStore bookingManager;

	/**
	 * Only mirrors the last click; the request sends the stored tip instead.
	 */
	private int selectedAmount;
	
	ProgressDialog progressDialog;
	
	/**
	 * Passed to RequestSender so the request's results come back to this activity.
	 */
	public Handler handler = new AddMoneyHandler(this);
	private RequestSender orderSubmitter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.d(this);
		setContentView(R.layout.activity_add_money);
		bookingManager = ConfigStore.getInstance(this);
		// The stored tip decides which lower amounts to hide, so the tip can only stay the same or
		// rise. For example, 10 hides zero and five and highlights ten. Any value other than 5, 10
		// or 20 keeps all four buttons.
		int initialAmount = bookingManager.getTip();
		btnZero = (Button) findViewById(R.id.zero);
		// Zero starts highlighted, and the branches below move the highlight to the stored amount.
		// Only the text color changes here, not the background.
		btnZero.setTextColor(Color.rgb(255, 132, 0));
		btnFive = (Button) findViewById(R.id.five);
		btnTen = (Button) findViewById(R.id.ten);
		btnTwenty = (Button) findViewById(R.id.twenty);
		btnCancel = (Button) findViewById(R.id.cancel);
		btnSend = (Button) findViewById(R.id.confirm);
		btnZero.setOnClickListener(this);
		btnFive.setOnClickListener(this);
		btnTen.setOnClickListener(this);
		btnTwenty.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		orderSubmitter = new RequestSender(handler, this);
		bookingManager = ConfigStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		// Shown from the moment confirm is pressed, while the request is pending.
		progressDialog.setMessage("正在发送，请稍候...");
		
		if(initialAmount == 5){
			btnZero.setVisibility(View.GONE);
			btnFive.setTextColor(Color.rgb(255, 132, 0));
		}else if(initialAmount == 10){
			btnZero.setVisibility(View.GONE);
			btnFive.setVisibility(View.GONE);
			btnTen.setTextColor(Color.rgb(255, 132, 0));
		}else if(initialAmount == 20){
			btnZero.setVisibility(View.GONE);
			btnFive.setVisibility(View.GONE);
			btnTen.setVisibility(View.GONE);
			btnTwenty.setTextColor(Color.rgb(255, 132, 0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Detaches the window background and its callback so the drawable no longer refers to the
		// destroyed view.
		View view = getWindow().getDecorView();
		if(view != null) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			view.setBackgroundDrawable(null);
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sets the result before the default back handling below runs.
			returnToPassengerMain();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnToPassengerMain() {
		Intent intent = new Intent(this, PassengerMainActivity.class);
		intent.putExtra("type", 1);
		// The caller gets result code -100 with the extra "type" set to 1.
		this.setResult(-100, intent);
		this.finish();
	}

	@Override
	public void onClick(View view) {
		// Only newRecall throws these exceptions; a failure is printed and nothing else.
		try {
			switch (view.getId()) {
			case R.id.zero:
				// Each amount case gives its own button the selected background and orange text,
				// resets the other three to normal and white, and saves the amount as the tip.
				btnZero.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_select));
				btnZero.setTextColor(Color.rgb(255, 132, 0));
				btnFive.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnFive.setTextColor(Color.WHITE);
				btnTen.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTen.setTextColor(Color.WHITE);
				this.btnTwenty.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTwenty.setTextColor(Color.WHITE);
				selectedAmount = 0;
				bookingManager.setTip(selectedAmount);
				break;
			case R.id.five:
				btnFive.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_select));
				btnFive.setTextColor(Color.rgb(255, 132, 0));
				btnTen.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTen.setTextColor(Color.WHITE);
				btnZero.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnZero.setTextColor(Color.WHITE);
				this.btnTwenty.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTwenty.setTextColor(Color.WHITE);
				selectedAmount = 5;
				bookingManager.setTip(selectedAmount);
				break;
			case R.id.ten:
				btnTen.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_select));
				btnTen.setTextColor(Color.rgb(255, 132, 0));
				btnZero.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnZero.setTextColor(Color.WHITE);
				btnFive.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnFive.setTextColor(Color.WHITE);
				this.btnTwenty.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTwenty.setTextColor(Color.WHITE);
				selectedAmount = 10;
				bookingManager.setTip(selectedAmount);
				break;
			case R.id.twenty:
				this.btnTwenty.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_select));
				btnTwenty.setTextColor(Color.rgb(255, 132, 0));
				btnTen.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnTen.setTextColor(Color.WHITE);
				btnZero.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnZero.setTextColor(Color.WHITE);
				btnFive.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_btn_money_normal));
				btnFive.setTextColor(Color.WHITE);
				selectedAmount = 20;
				bookingManager.setTip(selectedAmount);
				break;
			case R.id.cancel:
				MobclickAgent.onEvent(this, "c_book_repeat_cancel");
				returnToPassengerMain();
				break;
			case R.id.confirm:
				MobclickAgent.onEvent(this, "c_book_repeat_send");
				progressDialog.show();
				// Sends the tip from the store. Without a click this is the tip stored before the
				// screen opened.
				orderSubmitter.newRecall(
						bookingManager.getPhoneNumber(), 
						bookingManager.getOrderId(), 
						bookingManager.getCode(), 
						String.valueOf(bookingManager.getTip()),
						"");
				break;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume to bound the analytics session for this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Logs a page view on every resume, not only the first.
		MobclickAgent.onEvent(this, "pv_book_repeat");
	}

}
