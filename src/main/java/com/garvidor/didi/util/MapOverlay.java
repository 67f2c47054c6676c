/*
 * Keeps its own list of overlay items for the map SDK's itemized overlay, which reads them back
 * through size() and createItem(). One bubble view is shared by all items and is moved to
 * whichever item is tapped.
 */
package com.garvidor.didi.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.garvidor.didi.psnger.R;

import java.util.ArrayList;

/**
 * Draws the marker at each item's point. Tapping an item shows the bubble view (a child of the
 * MapView) at that point with the item's title.
 */
public final class MapOverlay extends ItemizedOverlay<OverlayItem>
{
  private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
  private final View bubbleView;

  public MapOverlay(Drawable marker, View bubble)
  {
    super(marker);
    this.bubbleView = bubble;
  }

  public final void addItem(OverlayItem item)
  {
    this.items.add(item);
    // populate() makes the overlay read the items again through size() and createItem(), so each
    // add redraws the whole list.
    populate();
  }

  @Override
  protected final OverlayItem createItem(int index)
  {
    return this.items.get(index);
  }

  @Override
  public final int size()
  {
    return this.items.size();
  }

  @Override
  protected final boolean onTap(int index)
  {
    OverlayItem item = getItem(index);
    ((TextView)this.bubbleView.findViewById(R.id.overlay_title)).setText(item.getTitle());
    // The cast expects the bubble to have been added to the MapView with MapView.LayoutParams;
    // setting point and reapplying the params moves it.
    MapView.LayoutParams params = (MapView.LayoutParams)this.bubbleView.getLayoutParams();
    params.point = item.getPoint();
    this.bubbleView.setLayoutParams(params);
    this.bubbleView.setVisibility(View.VISIBLE);
    // Returning true marks the tap as handled.
    return true;
  }
}
