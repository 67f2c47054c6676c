// Stand-in for the Baidu map SDK: moves and zooms its MapView.
package com.baidu.mapapi;

public class MapController
{

    private final MapView mapView;

    MapController(MapView mapView)
    {
        this.mapView = mapView;
    }

    public void setZoom(int zoom)
    {
        mapView.zoom = zoom;
        refresh();
    }

    public void setCenter(GeoPoint point)
    {
        mapView.center = point;
        refresh();
    }

    /**
     * Moves the centre to point at once (the stand-in does not animate).
     */
    public void animateTo(GeoPoint point)
    {
        setCenter(point);
    }

    private void refresh()
    {
        mapView.requestLayout();
        mapView.invalidate();
    }

}
