/*
 * Shows a full-width popup at the bottom of the screen holding a grid of labels from a
 * string-array resource. Any item tap or intercepted touch closes it through the two listener
 * classes, which reach the package-visible popup field. The context must be an Activity, because
 * the constructor casts it to get a layout inflater.
 */
package com.garvidor.didi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.garvidor.didi.psnger.R;
import java.util.ArrayList;
import java.util.HashMap;

public final class SelectionPopup
{
  Context context;
  PopupWindow popup;
  View anchorView;
  private String[] items;

  public SelectionPopup(Context context, View anchor)
  {
    this.context = context;
    this.anchorView = anchor;
    // Each entry in the contact_us array becomes one grid cell.
    this.items = context.getResources().getStringArray(R.array.contact_us);
    // A context that is not an Activity throws ClassCastException here.
    LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    View contentView = inflater.inflate(R.layout.popwindow, null);
    GridView gridView = (GridView)contentView.findViewById(R.id.gridView);
    gridView.setAdapter(createAdapter());
    gridView.setOnItemClickListener(new DismissItemClickListener(this, (byte)0));
    // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
    this.popup = new PopupWindow(contentView, -1, -2);
    this.popup.setFocusable(true);
    // A non-null background lets the focusable popup react to outside touches and the back key on
    // older platform versions.
    this.popup.setBackgroundDrawable(new BitmapDrawable());
    this.popup.setAnimationStyle(R.style.animation);
    // The interceptor dismisses the popup on touches inside it as well. Because it returns false,
    // the grid still gets the event.
    this.popup.setTouchInterceptor(new DismissTouchListener(this));
    anchor.findViewById(R.id.retvLayout);
  }

  private ListAdapter createAdapter()
  {
    ArrayList rows = new ArrayList();
    // Builds one row map per label under the key "name", bound to textView in grid_item. An empty
    // array gives an empty grid.
    for (int i = 0; ; i++)
    {
      if (i >= this.items.length)
        return new SimpleAdapter(this.context, rows, R.layout.grid_item, new String[] { "name" }, new int[] { R.id.textView });
      HashMap row = new HashMap();
      row.put("name", this.items[i]);
      rows.add(row);
    }
  }

  public final void show()
  {
    // The anchor only supplies the window to attach to. With gravity BOTTOM and 0,0 offsets, the
    // popup sits at the bottom edge of that window.
    this.popup.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
  }
}
