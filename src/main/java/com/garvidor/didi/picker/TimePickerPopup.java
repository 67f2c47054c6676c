/*
 * Shows a popup at the bottom of the anchor with three scrolling columns for day, hour and minute,
 * offering times from about an hour ahead in 15-minute steps. refreshLists rebuilds the day, hour
 * and minute arrays from the current clock and binds each to a new TimeListAdapter. Scroll
 * callbacks snap each list to a row, record dayIndex, hourIndex or minuteIndex, and rebuild the
 * dependent columns. Each array has a leading blank, so the chosen value is the row below the
 * first visible one, hence first visible position plus one. ConfirmClickListener reads these
 * package-visible arrays and indexes to send the result.
 */
package com.garvidor.didi.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garvidor.didi.psnger.R;

import java.util.Calendar;

//时间选择弹出框
public final class TimePickerPopup implements View.OnClickListener, AbsListView.OnScrollListener {
	
	// 小时，分钟标示
	public static final int HOUR = 1;
	public static final int MINUTE = 2;
	private final int messageWhat = 905;	// 发送消息标示

	private final String today = "今天";
	private final String tomorrow = "明天";
	private final String dayAfterTomorrow = "后天";

	private View contentView = null;		// 弹出框视图
	private ListView dayList;				// 日期列表【今天、明天、后天】
	private ListView hourList;				// 小时列表 
	private ListView minuteList;			// 分钟列表
	private Button confirmButton;

	// 日期，小时，分钟数组
	String[] dayItems;
	String[] hourItems;
	String[] minuteItems;
	
	private Context context;	// 上下文
	private View anchorView;	// 附属视图（是在此view之内弹出）
	PopupWindow popupWindow;
	private LayoutInflater inflater;
	
	/**
	 * Set whenever any list settles; the view id in onScrollStateChanged decides which column it
	 * updates.
	 */
	private int firstVisibleIndex = 1;	// 当前首个可见item的位置
	/**
	 * Indexes into the item arrays; they start at 1, the first real entry after the leading blank.
	 */
	int minuteIndex = 1;
	int hourIndex = 1;
	int dayIndex = 1;
	
	Handler handler;
	
	/**
	 * Defaults are used until updateScreenMetrics reads the display; metricsReady limits that read
	 * to one time.
	 */
	private int screenWidth = 480;
	private float density = 0.0f;
	private boolean metricsReady;
	
	View.OnClickListener confirmListener = new ConfirmClickListener(this);
	
	public TimePickerPopup(Context context, View anchorView, Handler handler) {
		this.context = context;
		this.anchorView = anchorView;
		this.handler = handler;
		
		this.inflater = (LayoutInflater) this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = this.inflater.inflate(R.layout.time_picker, null, false);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获取屏幕尺寸
		updateScreenMetrics((Activity) this.context);
		float density = this.density;
		
		updateScreenMetrics((Activity) this.context);
		int screenWidth = this.screenWidth;
		
		this.confirmButton = (Button) contentView.findViewById(R.id.finish_btn);
		this.dayList = (ListView) contentView.findViewById(R.id.pick1);
		this.hourList = (ListView) contentView.findViewById(R.id.pick2);
		this.minuteList = (ListView) contentView.findViewById(R.id.pick3);
		
		this.dayList.setCacheColorHint(0);
		this.hourList.setCacheColorHint(0);
		this.minuteList.setCacheColorHint(0);
		
		this.dayList.setDivider(null);
		this.hourList.setDivider(null);
		this.minuteList.setDivider(null);
		
		this.dayList.setOnScrollListener(this);
		this.hourList.setOnScrollListener(this);
		this.minuteList.setOnScrollListener(this);
		
		this.confirmButton.setOnClickListener(this.confirmListener);
		
		// Converts 208 density-independent pixels to pixels, for example 416 px at density 2.0;
		// the popup spans the full screen width.
		int height = (int) (208.0f * this.density);
		this.popupWindow = new PopupWindow(contentView, screenWidth, height, true);
		
		// 设置背景，PopupWindow必须设置背景，否则点击空白处不消失
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.update();  		
		
		// Builds the initial lists in the same way as selecting today.
		refreshLists(TimePickerPopup.HOUR);
	}
	
	// 生成从指定小时到23点的小时列表，首尾带空白项
	private void buildHours(int hour) {

		if (hour > 23) {
			hour = 0;
		}
		// The size is 24 - hour + 3: one leading blank, hours from hour to 23, then two trailing
		// blanks; hour 20 gives ["", "20", "21", "22", "23", "", ""].
		this.hourItems = new String[24 - hour + 1 + 2];
		this.hourItems[0] = "";
		for (int i = hour; i < 24; i++) {
			this.hourItems[i - hour + 1] = String.valueOf(i);
		}
		this.hourItems[24 - hour + 1] = "";
		this.hourItems[24 - hour + 1 + 1] = "";
	}
	
	// 更新屏幕尺寸
	private void updateScreenMetrics(Activity activity) {
		
		if (!this.metricsReady) {
			
			DisplayMetrics dm = new DisplayMetrics();
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getMetrics(dm);
			
			// 宽度取显示的宽度
			this.screenWidth = dm.widthPixels;
			// Width comes from the default display; density comes from the activity's resources.
			this.density = activity.getResources().getDisplayMetrics().density;
			this.metricsReady = true;
		}
	}
	
	// 生成日期列表
	private void loadDays(boolean byStringResource) {
	
		// The resource array is used while today can still be chosen; the built-in array offers
		// only tomorrow and the day after, at indexes 1 and 2.
		if (byStringResource) {
			this.dayItems = this.context.getResources().getStringArray(R.array.day_list);
		} else {
			this.dayItems = new String[5];
			this.dayItems[0] = "";
			this.dayItems[1] = tomorrow;
			this.dayItems[2] = dayAfterTomorrow;
			this.dayItems[3] = "";
			this.dayItems[4] = "";
		}
	}
	
	// 返回一小时后的小时数
	private static int nextHour() {
		Calendar calendar = Calendar.getInstance();
		// Adding an hour wraps past midnight, so at 23:20 the result is 0.
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		int result = calendar.get(Calendar.HOUR_OF_DAY);
		return result;
	}
	
	//  生成分钟数组
	private void loadMinutes(int minute) {

		// The argument is a slot from currentMinuteSlot. Slot 0 loads the full minute_list
		// resource. Slots 15, 30 and 45 keep only that slot and the later ones after a leading
		// blank, and any other value leaves minuteItems unchanged.
		switch (minute) {
		case 0:
			this.minuteItems = this.context.getResources().getStringArray(R.array.minute_list);
			break;
		case 15:
			this.minuteItems = new String[6];
			this.minuteItems[0] = "";
			this.minuteItems[1] = "15";
			this.minuteItems[2] = "30";
			this.minuteItems[3] = "45";
			this.minuteItems[4] = "";
			this.minuteItems[4] = "";
			break;
		case 30:
			this.minuteItems = new String[5];
			this.minuteItems[0] = "";
			this.minuteItems[1] = "30";
			this.minuteItems[2] = "45";
			this.minuteItems[3] = "";
			this.minuteItems[4] = "";
			break;
		case 45:
			this.minuteItems = new String[4];
			this.minuteItems[0] = "";
			this.minuteItems[1] = "45";
			this.minuteItems[2] = "";
			this.minuteItems[3] = "";
			break;
		}
	}

	// 获取当前时间之后的下一个15分钟刻度，整点返回0
	private static int currentMinuteSlot() {

		Calendar today = Calendar.getInstance();
		
		// Minutes 0–14 give 15, 15–29 give 30, 30–44 give 45, and 45–59 give 0, meaning the next
		// full hour; for example, 14:37 gives 45.
		int minute = today.get(Calendar.MINUTE);
		if (minute >= 15) {
			if (minute < 30) {
				return 30;
			}
			if (minute < 45) {
				return 45;
			}
		} else {
			return 15;
		}
		return 0;
	}
	
	// 刷新时间
	private void refreshLists(int flag) {
		
		int currentHour = nextHour();				// 一小时后的小时
		int currentMinuteSlot = currentMinuteSlot();	// 下一个分钟刻度

		// 一小时后为0点时日期列表只显示【明天、后天】，否则使用资源中的日期列表
		if (currentHour == 0) {
			loadDays(false);
		} else {
			loadDays(true);
		}
		
		// A slot of 0 pushes the first hour one further, e.g. at 14:50 the first hour becomes 16
		// with full minutes; at 22:50 it is tomorrow's 0. MINUTE (tomorrow) restarts hours and
		// minutes at 0.
		if (currentMinuteSlot == 0 && currentHour == 0) {
			// For example, at 23:50 the next hour is 0 and the slot is 0, so today is dropped and
			// hours start at 1.
			loadDays(false);
			currentHour = 1;
		} else if (currentMinuteSlot == 0 && currentHour != 0) {
			currentHour += 1;
			// A first hour of 24 lies on the next day; buildHours wraps it to 0.
			if (currentHour == 24) {
				loadDays(false);
			}
			if (flag == TimePickerPopup.MINUTE) {
				currentHour = 0;
			}
		} else if (currentMinuteSlot != 0 && currentHour != 0
				&& flag == TimePickerPopup.MINUTE) {
			// Selecting a later day with a nonzero slot offers the whole day from 0:00 with every
			// minute slot.
			currentHour = 0;
			currentMinuteSlot = 0;
		}
		
		// Flag 3 is passed when the day after tomorrow is chosen and always offers the full day.
		if (flag == 3) {  // 后天
			buildHours(0);
			loadMinutes(0);
		} else {
			buildHours(currentHour);
			loadMinutes(currentMinuteSlot);
		}	
		this.dayList.setAdapter(new TimeListAdapter(this.context, this.dayItems, 0));
		this.hourList.setAdapter(new TimeListAdapter(this.context, this.hourItems, TimePickerPopup.HOUR));
		this.minuteList.setAdapter(new TimeListAdapter(this.context, this.minuteItems, TimePickerPopup.MINUTE));
	}
	
	public final void togglePopup() {
		// Does nothing after ConfirmClickListener has set the window to null.
		if (this.popupWindow != null) {
			if (this.popupWindow.isShowing()) {
				this.popupWindow.dismiss();
			} else {
				this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
			}
		}
	}
	
	@Override
	public final void onClick(View view) {

	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Tracks the selection while scrolling; the final index is recomputed when the list
		// settles.
		if (view.getId() == R.id.pick1) {			// 日期
			this.dayIndex = firstVisibleItem + 1;
		} else if (view.getId() == R.id.pick2) {	// 小时
			this.hourIndex = firstVisibleItem + 1;
		} else if (view.getId() == R.id.pick3) {	// 分钟
			this.minuteIndex = firstVisibleItem + 1;
		}
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

		// Runs when the list goes idle or starts a fling, and snaps the selection to a row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			
			int firstVisibleItemIndex = view.getFirstVisiblePosition();
			Rect rect = new Rect();
			
			if (view.getChildCount() > 0) {
				View child = view.getChildAt(0);
				if (child != null) {
					
					int childrenHeight = child.getHeight();
					child.getGlobalVisibleRect(rect);
					int visibleSize = rect.bottom - rect.top;  // 可见部分的高度
					if (visibleSize < childrenHeight) {
						// The next row counts as first when less than half of the top row shows,
						// for example 20 px of a 60 px row, unless the list already shows its last
						// row.
						if (visibleSize < childrenHeight / 2) { // 第一项可见部分不足一半时选中下一项
							if (view.getLastVisiblePosition() < view.getCount() - 1) {
								firstVisibleItemIndex += 1;
							}
						}
					}
				}
			}
			this.firstVisibleIndex = firstVisibleItemIndex;
			if (view.getId() == R.id.pick1) {
				this.dayIndex = this.firstVisibleIndex + 1;
				// Always rebuilds as for today first, which may replace dayItems, then reads the
				// label from the new array to rebuild for tomorrow or the day after.
				refreshLists(TimePickerPopup.HOUR);
				if (dayAfterTomorrow.equals(this.dayItems[this.dayIndex])) {
					refreshLists(3);
				} else if (tomorrow.equals(this.dayItems[this.dayIndex])) {
					refreshLists(TimePickerPopup.MINUTE);
				}
			} else if (view.getId() == R.id.pick2) {
				this.hourIndex = this.firstVisibleIndex + 1;
				// Minutes are limited to the remaining slots only for the earliest bookable hour:
				// the next hour, or the one after it when the slot is 0. For example, at 14:37
				// hour 15 offers only 45, while 16 offers the full list.
				if (Integer.parseInt(this.hourItems[this.hourIndex]) == nextHour() 
				|| (Integer.parseInt(this.hourItems[this.hourIndex]) == nextHour() + 1
				&& (currentMinuteSlot() == 0))) {
					loadMinutes(currentMinuteSlot());
					// Tomorrow, when the list still begins with today, and the day after always
					// get the full minute list.
					if ((tomorrow.equals(this.dayItems[this.dayIndex]) && today.equals(this.dayItems[1]))
						|| dayAfterTomorrow.equals(this.dayItems[this.dayIndex])) {
						loadMinutes(0);
					}
				} else {
					loadMinutes(0);
				}
				this.minuteList.setAdapter(new TimeListAdapter(this.context, this.minuteItems, TimePickerPopup.MINUTE));
			} else if (view.getId() == R.id.pick3) {
				this.minuteIndex = this.firstVisibleIndex + 1;
			}
			// Makes the snapped row the first visible one, which places the chosen value on the
			// row below it.
			view.setSelection(this.firstVisibleIndex);  // 设置选中的item
		}
	}
	
}
