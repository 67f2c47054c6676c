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

/**
 * Bottom sheet that lists the string-array entries in a grid. Touching the sheet or picking an
 * entry closes it.
 */
public final class SelectionPopup
{
  Context context;
  PopupWindow popup;
  View anchorView;
  private String[] items;

  public SelectionPopup(Context paramContext, View paramView)
  {
    this.context = paramContext;
    this.anchorView = paramView;
    this.items = paramContext.getResources().getStringArray(R.array.contact_us);
    LayoutInflater localLayoutInflater = ((Activity)paramContext).getLayoutInflater();
    View localView1 = localLayoutInflater.inflate(R.layout.popwindow, null);
    GridView localGridView = (GridView)localView1.findViewById(R.id.gridView);
    // Each entry is wrapped in a map under "name" so the SimpleAdapter can bind it to the row's
    // text view.
    localGridView.setAdapter(createAdapter());
    localGridView.setOnItemClickListener(new DismissItemClickListener(this, (byte)0));
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    this.popup = new PopupWindow(localView1, -1, -2);
    this.popup.setFocusable(true);
    // PopupWindow needs a non-null background, along with focus, to react to outside touches and
    // the back key.
    this.popup.setBackgroundDrawable(new BitmapDrawable());
    this.popup.setAnimationStyle(R.style.animation);
    this.popup.setTouchInterceptor(new DismissTouchListener(this));
    paramView.findViewById(R.id.retvLayout);
  }

  private ListAdapter createAdapter()
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; ; i++)
    {
      if (i >= this.items.length)
        return new SimpleAdapter(this.context, localArrayList, R.layout.grid_item, new String[] { "name" }, new int[] { R.id.textView });
      HashMap localHashMap = new HashMap();
      localHashMap.put("name", this.items[i]);
      localArrayList.add(localHashMap);
    }
  }

  public final void show()
  {
    this.popup.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
  }
}
