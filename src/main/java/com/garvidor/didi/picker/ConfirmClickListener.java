/*
 * Handles taps on the time picker's finish button. It dismisses and releases the popup and formats
 * the chosen hour and minute as "HH:mm". It adds the selected day label in front unless that label
 * is today, then posts the text to the picker's handler in a message with what 905.
 */
package com.garvidor.didi.picker;

import android.os.Message;
import android.view.View;

import com.garvidor.didi.psnger.R;

import java.util.Calendar;

final class ConfirmClickListener implements View.OnClickListener {
	
	final TimePickerPopup picker;
	
	ConfirmClickListener(TimePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.finish_btn:
			// popupWindow is set to null after dismissing, so togglePopup on the same picker does
			// nothing afterwards.
			this.picker.popupWindow.dismiss();
			this.picker.popupWindow = null;
			
			// 发送结果
			Message message = new Message();
			message.what = 905;
			
			Calendar today = Calendar.getInstance();
			int hour = 0;
			int minute = 0;
			int dateOffset = 0;
			
			if (this.picker.dayIndex == 1) {
				dateOffset = 0;
			} else if (this.picker.dayIndex == 2) {
				dateOffset = 1;
			} else if (this.picker.dayIndex == 3) {
				dateOffset = 2;
			}
			today.add(Calendar.DAY_OF_MONTH, dateOffset);
			
			// Values are parsed back from the picker's arrays at the recorded indexes; for
			// example, hourItems ["", "15", "16", ...] with hourIndex 1 gives 15.
			hour = Integer.parseInt(this.picker.hourItems[this.picker.hourIndex]);
			minute = Integer.parseInt(this.picker.minuteItems[this.picker.minuteIndex]);
			
			// Zero-pads both parts, so hour 9 and minute 0 give "09:00".
			String timeString = String.format("%02d", hour) + ":" + String.format("%02d", minute);
			
			// For example, "明天" with 09:30 sends "明天 09:30", while "今天" sends only "09:30".
			if (this.picker.dayItems[this.picker.dayIndex].equals("今天")) {
				message.obj = timeString;
			} else {
				message.obj = this.picker.dayItems[this.picker.dayIndex] + " " + timeString;
			}
			this.picker.handler.sendMessage(message);
			break;
			
		default:
			break;
		}
	}
	
}
