/*
 * Receives the order request result on the handler's thread and acts only while the list screen is
 * loading. A message with arg1 700 closes the progress dialog, resets loading, and then either
 * passes the body to parseOrderResponse or shows the network failure toast.
 */
package com.garvidor.didi.orders;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

final class TaxiListMessageHandler extends Handler {
	TaxiListActivity activity;

	TaxiListMessageHandler(TaxiListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.activity.loading) {
			if (msg.obj == null || msg.obj != "网络连接失败,请稍候重试!"
					|| this.activity.progressDialog == null) {
				// Messages with any other arg1 are ignored in this branch.
				if (msg.arg1 == 700) {
					if (this.activity.progressDialog != null) {
						this.activity.progressDialog.dismiss();
						TaxiListActivity.resetLoading(activity);
					}
					// A missing or empty body or the failure text shows the failure toast instead
					// of parsing.
					if (msg.obj != null && !msg.obj.equals("网络连接失败,请稍候重试!")
							&& !TextUtils.isEmpty(msg.obj.toString()))
						this.activity.parseOrderResponse(msg.obj);
					else
						Toast.makeText(this.activity, "网络连接失败,请稍候重试!",
								Toast.LENGTH_LONG).show();
				}
			} else {
				// This branch runs when the body is the failure text and a progress dialog exists.
				// It closes the dialog and shows the toast without checking arg1.
				this.activity.progressDialog.dismiss();
				TaxiListActivity.resetLoading(activity);
				Toast.makeText(this.activity, "网络连接失败,请稍候重试!", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
