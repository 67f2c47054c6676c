// Stand-in for the Baidu map SDK: an Overlay marking the device's own position (the last fix of
// MKLocationManager) with a blue dot while it is enabled.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay implements LocationListener
{

    private final MapView mapView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint myLocation;
    private boolean enabled;

    public MyLocationOverlay(Context context, MapView mapView)
    {
        this.mapView = mapView;
        paint.setColor(Color.rgb(0x33, 0x66, 0xFF));
    }

    /**
     * Starts following the fixes; false while no BMapManager has been initialised.
     */
    public boolean enableMyLocation()
    {
        if(Mj.b != null)
        {
            Mj.b.requestLocationUpdates(this);
            enabled = true;
        }
        return enabled;
    }

    public void disableMyLocation()
    {
        if(Mj.b != null)
        {
            Mj.b.removeUpdates(this);
        }
        enabled = false;
    }

    public boolean isMyLocationEnabled()
    {
        return enabled;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        myLocation = new GeoPoint((int)(location.getLatitude() * 1E6), (int)(location.getLongitude() * 1E6));
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView)
    {
        if(enabled && myLocation != null)
        {
            Point p = mapView.toPixels(myLocation, null);
            canvas.drawCircle(p.x, p.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
        }
    }

}
