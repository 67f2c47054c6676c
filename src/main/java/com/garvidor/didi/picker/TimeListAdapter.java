/*
 * Supplies one column of the time picker. Each row inflates day_cell and shows one string from the
 * given array. An hour or minute suffix from string resources is appended according to mode
 * (TimePickerPopup.HOUR or MINUTE); any other mode, such as 0 for days, adds nothing. Blank
 * padding entries and the last row get no suffix.
 */
package com.garvidor.didi.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvidor.didi.psnger.R;

public final class TimeListAdapter extends BaseAdapter {
	
	private Context context;
	private String[] items;
	/**
	 * Stays 0 when the array is null, so the list shows no rows.
	 */
	private int count;
	private int mode = 0;
	private LayoutInflater inflater;
	
	public TimeListAdapter(Context context, String[] items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		if (items != null) {
			this.count = items.length;
		}
		this.inflater = (LayoutInflater) this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final Object getItem(int index) {
		// Returns the position, not the string, so callers read values from the array they
		// supplied.
		return index;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		
		// Recycled rows are reused as they are; only the label text is replaced.
		if (view == null) {
			view = inflater.inflate(R.layout.day_cell, parent, false);
		}
		TextView textView = (TextView) view.findViewById(R.id.day_cell_label1);
		String dayString = items[index];
		int length = 0;
		if (dayString != null) {
			length = dayString.length();
		}
		// For example, hours ["", "15", ..., "23", "", ""] get a suffix on "15" through "23" but
		// not on the blanks or the final row.
		if (length > 0 && index != this.count - 1) {
			switch (this.mode) {
				case TimePickerPopup.HOUR:    // 小时
					dayString += this.context.getResources().getString(R.string.hour_suffix);
					break;
				case TimePickerPopup.MINUTE:  // 分钟
					dayString += this.context.getResources().getString(R.string.minute_suffix);
					break;
				default:
					break;
			}
		} else {
			textView.setText("");
		}
		textView.setText(dayString);
		return view;
	}

}
