/*
 * Enlarges a view's touch target by installing a TouchDelegate on its parent; it runs from the
 * view's queue, so the hit rectangle is read after layout.
 */
package com.garvidor.didi.common;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
	private final View view;
	private final int expandPercent; // 触摸区域放大的百分比
	private final View parentView;

	TouchAreaExpander(View view, View parent) {
		this.view = view;
		this.expandPercent = 600;
		this.parentView = parent;
	}

	public void run() {
		Rect rect = new Rect();
		view.getHitRect(rect);
		float percentX = (float) Math.abs(rect.left - rect.right) * (float) expandPercent / 100F;
		float percentY = (float) Math.abs(rect.bottom - rect.top) * (float) expandPercent / 100F;
		// 600% of each side's length is split across both edges: a 40×20 view grows by 120 px left
		// and right and 60 px top and bottom, to 280×140.
		int expandValueX = Math.round(percentX) / 2;
		int expandValueY = Math.round(percentY) / 2;
		rect.left -= expandValueX;
		rect.right += expandValueX;
		rect.top -= expandValueY;
		rect.bottom += expandValueY;
		parentView.setTouchDelegate(new TouchDelegate(rect, view));
	}
}
