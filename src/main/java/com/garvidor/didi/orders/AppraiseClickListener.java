/*
 * Opens the passenger appraisal screen for a tapped order row. The clicked view's tag gives the
 * row position, and the order at that position is copied field by field into the intent extras.
 * The hosting screen is then closed.
 */
package com.garvidor.didi.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvidor.didi.psnger.ui.PassengerAppraiseActivity;
import com.umeng.analytics.MobclickAgent;

final class AppraiseClickListener implements View.OnClickListener {
	OrderListAdapter adapter;

	AppraiseClickListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		MobclickAgent.onEvent(this.adapter.context, "c_taxi_list_commet");

		// The tag must be the Integer row index that OrderListAdapter.getView sets; an index
		// outside orders throws.
		int pos = (Integer) view.getTag();
		Intent intent = new Intent(this.adapter.context,
				PassengerAppraiseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromList", true);
		bundle.putString("licenseNumber",
				((OrderInfo) (adapter.orders.get(pos))).licenseNumber);
		bundle.putString("driverName",
				((OrderInfo) (adapter.orders.get(pos))).driverName);
		bundle.putString("company", ((OrderInfo) (adapter.orders.get(pos))).company);
		// The counts are sent as strings, so an ordersCount of 15 becomes "15".
		bundle.putString("ordersCount",
				"" + ((OrderInfo) (adapter.orders.get(pos))).ordersCount);
		bundle.putString("goodCommentCount",
				"" + ((OrderInfo) (adapter.orders.get(pos))).goodCommentCount);
		bundle.putString("orderId", ((OrderInfo) (adapter.orders.get(pos))).orderId);
		bundle.putInt("driverId", ((OrderInfo) (adapter.orders.get(pos))).driverId);
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
		((Activity) this.adapter.context).finish();
	}

}
