/*
 * Calls the driver of a tapped order row. The view's Integer tag picks the order, and its
 * driverPhone is shown in a toast and passed to a call intent.
 */
package com.garvidor.didi.orders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class CallClickListener implements android.view.View.OnClickListener {
	OrderListAdapter adapter;

	CallClickListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		int pos = (Integer) view.getTag();
		if (adapter.orders.get(pos) != null) {
			String phoneNumber = ((com.garvidor.didi.orders.OrderInfo) (adapter.orders
					.get(pos))).driverPhone;
			// A null or empty number shows a failure toast and places no call.
			if (phoneNumber == null || phoneNumber.equals("")) {
				// 出现问题
				Toast.makeText(adapter.context, "提取号码失败", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(adapter.context, "司机电话：" + phoneNumber,
						Toast.LENGTH_LONG).show();
				Uri uri = Uri.parse((new StringBuilder()).append("tel:")
						.append(phoneNumber).toString());
				// ACTION_CALL dials at once, without a dialer confirmation step, and needs the
				// CALL_PHONE permission.
				Intent intent = new Intent("android.intent.action.CALL", uri);
				adapter.context.startActivity(intent);
			}
		}
	}
}
