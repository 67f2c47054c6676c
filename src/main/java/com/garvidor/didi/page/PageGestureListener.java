/*
 * Turns gestures on a DiDiViewGroup into paging: drags move the content with the finger, and fast
 * horizontal flings move one screen. It sets the pager's fling flag, which the pager's ACTION_UP
 * handling reads to skip snapping.
 */
package com.garvidor.didi.page;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class PageGestureListener implements GestureDetector.OnGestureListener {

	final DiDiViewGroup pager;
	private final Context context;

	PageGestureListener(DiDiViewGroup pager, Context context) {
		this.pager = pager;
		this.context = context;
	}

	public final boolean onDown(MotionEvent event) {
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		final float xVelocity = Math.abs(velocityX);
		final int swipeVelocityThreshold = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		// Slower flings leave fling false, so the pager snaps to the nearest screen on release.
		if (xVelocity <= swipeVelocityThreshold) {
			return true;
		}
		if (velocityX > 0 && pager.currentScreenIndex > 0) {
			pager.fling = true;
			pager.scrollToScreen(pager.currentScreenIndex - 1);
		} else if (velocityX < 0 && pager.currentScreenIndex < pager.getChildCount()) {
			// The index can reach the child count, one past the last screen, which makes the pager
			// open the passenger main page when more than four screens exist.
			pager.fling = true;
			pager.scrollToScreen(pager.currentScreenIndex + 1);
			pager.getChildCount();
		}
		return true;
	}

	public final void onLongPress(MotionEvent event) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// only follow the finger while between the first and the last screen
		if ((distanceX > 0 && pager.currentScreenIndex < (pager.getChildCount() - 1))
				|| (distanceX < 0 && pager.getScrollX() > 0)) {
			pager.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	public final void onShowPress(MotionEvent event) {
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
