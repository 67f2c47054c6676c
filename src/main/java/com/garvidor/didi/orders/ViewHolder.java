/*
 * Caches the views of one order row so getView looks them up only once per inflated row; the
 * holder is stored as that row's tag.
 */
package com.garvidor.didi.orders;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	ImageView photoView;
	TextView statusView;
	TextView fromView;
	TextView toView;
	TextView timeView;
	TextView dayView;
	TextView commentView;
	ImageView callIcon;
	ImageView commentIcon;
	final OrderListAdapter adapter;
	public ViewHolder(OrderListAdapter adapter){
		this.adapter=adapter;
	}
}
