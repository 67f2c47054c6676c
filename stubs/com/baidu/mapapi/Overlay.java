// Stand-in for the Baidu map SDK: a layer drawn over the MapView's surface; a MapView keeps them in getOverlays().
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay
{

    /**
     * Draws this layer; the MapView calls it for each of its overlays in list order.
     */
    public void draw(Canvas canvas, MapView mapView)
    {
    }

    /**
     * A tap on the map at point, offered to the overlays from the last to the first until one
     * returns true.
     */
    public boolean onTap(GeoPoint point, MapView mapView)
    {
        return false;
    }

}
