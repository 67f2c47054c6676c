package com.garvidor.didi.page;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.garvidor.didi.psnger.ui.PassengerMainActivity;

/**
 * Horizontal pager: children sit side by side, one view width each, and it scrolls between them
 * one whole screen at a time.
 */
public class DiDiViewGroup extends ViewGroup {

	private Context context;
	
	int currentScreenIndex;
	// 防止重复滑动
	boolean fling;

	/**
	 * scroller to slide the screen
	 */
	private Scroller scroller;

	/**
	 * Gesture detector to handle the slide gesture
	 */
	private GestureDetector gestureDetector;

	/**
	 * Callback which will be called when scrolling to a screen
	 */
	private ScrollCallback scrollToScreenCallback;

	public DiDiViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// initialize scroller and gesture detector
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context);
		PageGestureListener listener = new PageGestureListener(this, context);
		gestureDetector = new GestureDetector(listener);
	}
	
	// slide to preferable destination
	private void snapToDestination() {
		// Rounds to the nearest screen. With width 480 and scrollX 700, (700 + 240) / 480 = 1.
		int destScreen = (getScrollX() + getWidth() / 2) / getWidth();
		scrollToScreen(destScreen);
	}

	@Override
	public void computeScroll() {
		// Runs on every frame while the scroller animates. postInvalidate asks for the next frame
		// until the scroll finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			child.setVisibility(View.VISIBLE);
			child.measure(r - l, b - t);
			// Child i spans x from i*width to (i+1)*width, so screen i is in view at scrollX =
			// i*width.
			child.layout(getWidth() * index, 0, getWidth() + getWidth() * index, getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Feed the detector first, so a fling on this same up event sets the fling flag before the
		// check below.
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// A fling has already picked the target screen, and snapping now would override it.
			// The flag is cleared on every up.
			if (!fling) {
				snapToDestination();
			}
			fling = false;
			break;
		}
		return true;
	}

	/**
	 * Scroll to the specified screen
	 * 
	 * @param screenIndex
	 */
	public void scrollToScreen(int screenIndex) {
		// Focus is dropped only when the focused child is on the screen being left.
		if (getFocusedChild() != null && screenIndex != currentScreenIndex) {
			// Only clear focus when focus on the view which was in the current screen
			if (getFocusedChild() == getChildAt(currentScreenIndex)) {
				getFocusedChild().clearFocus();
			}
		}
		final int delta = screenIndex * getWidth() - getScrollX();
		// The duration is twice the pixel distance in milliseconds, so 480 px takes 960 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		// The index and the callback change when the scroll starts, not when the animation ends.
		currentScreenIndex = screenIndex;
		if (scrollToScreenCallback != null) {
			scrollToScreenCallback.callback(currentScreenIndex);
		}
		// This fires only when the index equals the child count, one past the last child, and
		// there are at least five children.
		if (currentScreenIndex == getChildCount() && currentScreenIndex > 4) {
			// scrolled past the last screen: open the passenger main page
			Intent intent = new Intent(context, PassengerMainActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Set callback which will be called when scrolling to a screen
	 */
	public void setScrollToScreenCallback(ScrollCallback callback) {
		scrollToScreenCallback = callback;
	}
}
