/*
 * Binds the passenger's order list to taxi_list_item rows. Each row shows a day label and a time
 * taken from the order timestamp, then either the route or a status text depending on orderType,
 * and a rating label or an icon depending on commentLevel. The two click listeners are shared by
 * all rows and find their order through the Integer position stored as each icon's tag. Views are
 * looked up once per inflated row and cached in a ViewHolder kept as the row's tag.
 */
package com.garvidor.didi.orders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvidor.didi.common.SystemUtils;
import com.garvidor.didi.psnger.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class OrderListAdapter extends BaseAdapter {
	/**
	 * Holds OrderInfo items and is read by position from the click listeners through this field.
	 */
	ArrayList orders;
	Context context;
	private View.OnClickListener commentListener = new AppraiseClickListener(this);
	private android.view.View.OnClickListener callListener = new CallClickListener(
			this);
	
	
	public OrderListAdapter(Context context, ArrayList arraylist) {
		this.context = context;
		this.orders = arraylist;
	}

	/**
	 * Unlike getItem, this has no null check, so the list must be set before the adapter is
	 * attached.
	 */
	public final int getCount() {
		return orders.size();
	}

	public final Object getItem(int i) {
		if (orders != null) {
			return (OrderInfo) orders.get(i);
		} else {
			return null;
		}
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		com.garvidor.didi.orders.ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as its tag, so inflation and findViewById
		// happen only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.taxi_list_item, null);
			holder = new ViewHolder(this);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.fromView = (TextView) convertView.findViewById(R.id.from);
			holder.toView = (TextView) convertView.findViewById(R.id.to);
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.comment_text);
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.call_icon);
			holder.commentIcon = (ImageView) convertView
					.findViewById(R.id.comment_icon);
			holder.dayView = (TextView) convertView.findViewById(R.id.day);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderInfo orderInfo = (OrderInfo) orders.get(position);
		// Tags are reset on every bind because a recycled row may have shown another position.
		holder.commentIcon.setTag(position);
		holder.commentIcon.setOnClickListener(callListener);
		holder.callIcon.setTag(position);
		holder.callIcon.setOnClickListener(commentListener);
		// commentLevel 0 means not yet rated: the label is hidden and callIcon is shown. A value
		// of 2 reads 中评, any other positive value reads 好评, and negative values read 差评; all of
		// these hide callIcon.
		if (orderInfo.commentLevel == 0) {
			holder.commentView.setVisibility(View.GONE);
			holder.callIcon.setVisibility(View.VISIBLE);
		} else if (orderInfo.commentLevel > 0) {
			holder.commentView.setVisibility(View.VISIBLE);
			if (orderInfo.commentLevel == 2)
				holder.commentView.setText("中评");
			else
				holder.commentView.setText("好评");
			holder.callIcon.setVisibility(View.GONE);
		} else {
			holder.commentView.setVisibility(View.VISIBLE);
			holder.commentView.setText("差评");
			holder.callIcon.setVisibility(View.GONE);
		}

		long time = SystemUtils.parseTimestamp(orderInfo.orderTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// The default text is month-day, so an order on 5 March gives "3-5". Calendar months start
		// at 0, hence the +1.
		int month = calendar.get(2) + 1;
		String timeString = month + "-" + calendar.get(Calendar.DATE);
		long currTime = System.currentTimeMillis();
		Calendar currCal = Calendar.getInstance();
		currCal.setTimeInMillis(currTime);
		// Relative labels apply only within the current calendar year, and only from one day back
		// to two days ahead. Any other day, including one across a year boundary, keeps the
		// month-day form.
		if (calendar.get(Calendar.YEAR) - currCal.get(Calendar.YEAR) == 0) {
			switch (calendar.get(Calendar.DAY_OF_YEAR)
					- currCal.get(Calendar.DAY_OF_YEAR)) {
			case -1: // 昨天
				timeString = "昨天 " + calendar.get(Calendar.HOUR_OF_DAY)
						+ ":";
				// Minutes under 10 are padded: an order at 14:07 yesterday gives "昨天 14:07" rather
				// than "昨天 14:7".
				if (calendar.get(Calendar.MINUTE) < 0
						|| calendar.get(Calendar.MINUTE) >= 10)
					timeString += calendar.get(Calendar.MINUTE);
				else
					timeString = timeString + "0"
							+ calendar.get(Calendar.MINUTE);
				break;
			case 0: // 今天
				timeString = "今天 " + calendar.get(Calendar.HOUR_OF_DAY)
						+ ":";
				if (calendar.get(Calendar.MINUTE) < 0
						|| calendar.get(Calendar.MINUTE) >= 10)
					timeString += calendar.get(Calendar.MINUTE);
				else
					timeString = timeString + "0"
							+ calendar.get(Calendar.MINUTE);
				break;
			case 1: // 明天
				timeString = "明天 " + calendar.get(Calendar.HOUR_OF_DAY)
						+ ":";
				if (calendar.get(Calendar.MINUTE) < 0
						|| calendar.get(Calendar.MINUTE) >= 10)
					timeString += calendar.get(Calendar.MINUTE);
				else
					timeString = timeString + "0"
							+ calendar.get(Calendar.MINUTE);
				break;
			case 2: // 后天
				timeString = "后天 " + calendar.get(Calendar.HOUR_OF_DAY)
						+ ":";
				if (calendar.get(Calendar.MINUTE) < 0
						|| calendar.get(Calendar.MINUTE) >= 10)
					timeString += calendar.get(Calendar.MINUTE);
				else
					timeString = timeString + "0"
							+ calendar.get(Calendar.MINUTE);
				break;
			}
		}
		// The text is split after the first 天, so the label goes to dayView and the time to
		// timeView. For example, "今天 9:30" gives "今天" and " 9:30" with its leading space.
		// Month-day text leaves dayView empty.
		String[] splits = new String[2];
		if (timeString.contains("天")) {
			splits[0] = timeString.substring(0, timeString.indexOf("天") + 1); // day
			splits[1] = timeString.substring(timeString.indexOf("天") + 1,
					timeString.length());// time
		} else {
			splits[0] = "";
			splits[1] = timeString;
		}
		holder.dayView.setText(splits[0]);
		holder.timeView.setText(splits[1]);
		// orderType 1 shows the route, and the photo view appears only while the order time is
		// still in the future.
		if (orderInfo.orderType == 1) {
			holder.fromView.setText("从：" + orderInfo.fromAddress);
			holder.toView.setText("到：" + orderInfo.toAddress);
			holder.statusView.setText("");
			holder.fromView.setVisibility(View.VISIBLE);
			holder.toView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
			if (time < System.currentTimeMillis())
				holder.photoView.setVisibility(View.INVISIBLE);
			else
				holder.photoView.setVisibility(View.VISIBLE);
		} else {
			// Other types show fromAddress as a status line instead. It is left blank when the
			// address is empty, the literal "null", or one of two location-failure messages that
			// differ only in comma width.
			holder.photoView.setVisibility(View.INVISIBLE);
			holder.fromView.setText("");
			holder.toView.setText("");
			holder.statusView.setVisibility(View.VISIBLE);
			String status = orderInfo.fromAddress;
			boolean hasStatus = !TextUtils.isEmpty(status)
					&& !status.equals("null") ? true : false;
			if (hasStatus) {
				if (orderInfo.fromAddress.equals("很抱歉，位置获取失败")
						|| orderInfo.fromAddress.equals("很抱歉,位置获取失败"))
					holder.statusView.setText("");
				else
					holder.statusView.setText(orderInfo.fromAddress);
			} else {
				holder.statusView.setText("");
			}
		}
		return convertView;
	}
}
