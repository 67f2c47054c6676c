/*
 * Draws a row of indicator images, one per page, showing the image at the current index as
 * selected. A pager registers it as its ScrollCallback, so each scroll rebuilds the row; setCount
 * must be called first, or nothing is drawn.
 */
package com.garvidor.didi.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvidor.didi.psnger.R;

public class PageControlView extends LinearLayout implements ScrollCallback {

	private Context context;

	private int count;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void callback(int currentScrennIndex) {
		generatePageControl(currentScrennIndex);
	}

	/**
	 * An index outside 0..count-1 leaves every image unselected.
	 */
	public void generatePageControl(int currentIndex) {
		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView pageControl = new ImageView(context);
			if (currentIndex == i) {
				pageControl.setImageResource(R.drawable.bg_app_indicator_select);
			} else {
				pageControl.setImageResource(R.drawable.bg_app_indicator_normal);
			}
			this.addView(pageControl);
		}
	}

	public void init(Context context) {
		this.context = context;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
