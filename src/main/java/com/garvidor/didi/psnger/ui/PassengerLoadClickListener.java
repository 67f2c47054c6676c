/*
 * Shows the call-driver dialog and then asks locationReporter to cancel the order with the session
 * token, order id and callPhone.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.util.DiDiApplication;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class PassengerLoadClickListener implements View.OnClickListener {

	final PassengerMainActivity activity;
	
	PassengerLoadClickListener(PassengerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View invoker) {
        // Only ClientProtocolException and IOException are caught. The first extends the second,
        // so it must be listed first, and any other exception escapes onClick.
        try {
            activity.showCallDriverDialog();
            activity.locationReporter.cancelOrder(((DiDiApplication) activity.getApplication())
					.getSessionToken(), activity.orderManager.getOrderId(), activity.callPhone);
        } catch (ClientProtocolException e) {
        	
            e.printStackTrace();
        } catch (IOException e) {
        	
            e.printStackTrace();
        }
    }
	
}
