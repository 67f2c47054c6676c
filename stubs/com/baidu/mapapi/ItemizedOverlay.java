// Stand-in for the Baidu map SDK: an Overlay that draws one marker Drawable at the point of each of its items.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{

    private final Drawable marker;
    private final ArrayList<Item> items = new ArrayList<Item>();

    /**
     * The marker is drawn with its bounds offset to each item's point, so bounds (0, 0, w, h) put
     * its top-left corner on the point.
     */
    public ItemizedOverlay(Drawable defaultMarker)
    {
        marker = defaultMarker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /**
     * Reads the items again through size() and createItem(int); call it after they change.
     */
    protected final void populate()
    {
        items.clear();
        for(int i = 0; i < size(); i++)
        {
            items.add(createItem(i));
        }
    }

    public final Item getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView)
    {
        Point p = new Point();
        for(Item item : items)
        {
            mapView.toPixels(item.getPoint(), p);
            canvas.save();
            canvas.translate(p.x, p.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Finds the topmost item whose marker covers the tapped point and hands its index to onTap(int).
     */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView)
    {
        Point tap = mapView.toPixels(point, null);
        Point p = new Point();
        for(int i = items.size() - 1; i >= 0; i--)
        {
            mapView.toPixels(items.get(i).getPoint(), p);
            if(marker.getBounds().contains(tap.x - p.x, tap.y - p.y))
            {
                return onTap(i);
            }
        }
        return false;
    }

    /**
     * The item at index was tapped; true when handled.
     */
    protected boolean onTap(int index)
    {
        return false;
    }

}
