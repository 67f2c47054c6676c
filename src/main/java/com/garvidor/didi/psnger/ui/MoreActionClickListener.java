/*
 * Opens a SelectionPopup anchored to the MoreActivity's contentView on each click, building a new
 * popup every time.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

import com.garvidor.didi.util.SelectionPopup;

final class MoreActionClickListener
implements View.OnClickListener
{
final MoreActivity activity;

MoreActionClickListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(View v)
{

SelectionPopup selectionPopup = 
	new SelectionPopup(activity,activity.contentView);
         selectionPopup.show();
}
}
