/*
 * On each return to the idle call state, it reports the session token, order id and driver phone
 * once per armed call, with isOrderActive acting as the one-shot flag.
 */
package com.garvidor.didi.psnger.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garvidor.didi.util.DiDiApplication;

/**
 * 电话呼叫状态监听
 */
final class CallStateListener extends PhoneStateListener {
	final PassengerMainActivity activity;

	CallStateListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		// Only the idle state is handled; ringing and off-hook states do nothing.
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			try {
				if (activity.isOrderActive) {
					activity.locationReporter.report(((DiDiApplication) activity.getApplication()).getSessionToken(),
							activity.orderManager.getOrderId(), activity.callPhone);
					activity.isOrderActive = false;
				}
			} catch (Exception e) {
				// Clearing the flag on failure means a failed report is not retried on the next
				// idle state.
				activity.isOrderActive = false;
				e.printStackTrace();
			}
			break;
		}
	}
}
