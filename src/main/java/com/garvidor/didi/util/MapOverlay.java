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

  public MapOverlay(Drawable paramDrawable, View paramView)
  {
    super(paramDrawable);
    this.bubbleView = paramView;
  }

  public final void addItem(OverlayItem paramOverlayItem)
  {
    this.items.add(paramOverlayItem);
    populate();
  }

  @Override
  protected final OverlayItem createItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final int size()
  {
    return this.items.size();
  }

  @Override
  protected final boolean onTap(int paramInt)
  {
    OverlayItem localOverlayItem = getItem(paramInt);
    ((TextView)this.bubbleView.findViewById(R.id.overlay_title)).setText(localOverlayItem.getTitle());
    MapView.LayoutParams localLayoutParams = (MapView.LayoutParams)this.bubbleView.getLayoutParams();
    localLayoutParams.point = localOverlayItem.getPoint();
    this.bubbleView.setLayoutParams(localLayoutParams);
    this.bubbleView.setVisibility(View.VISIBLE);
    return true;
  }
}
