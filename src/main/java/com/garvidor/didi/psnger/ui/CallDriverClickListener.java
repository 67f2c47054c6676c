/*
 * Starts a phone call to the assigned driver after saving the location and arming a call-state
 * listener whose idle callback reports the call.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 拨打司机电话按钮监听类
 */
final class CallDriverClickListener implements DialogInterface.OnClickListener {
	final PassengerMainActivity activity;

	CallDriverClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.callDialog.dismiss();

		activity.persistLocation();
		// The flag is set before listening, so the idle callback in CallStateListener sees an
		// active order to report.
		activity.isOrderActive = true;
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		manager.listen(activity.phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		Uri uri = Uri
				.parse("tel:" + activity.callPhone);
		// ACTION_CALL dials at once without a dialer confirmation and needs the call-phone
		// permission.
		Intent it = new Intent(Intent.ACTION_CALL, uri);
		activity.startActivity(it);
	}
}
