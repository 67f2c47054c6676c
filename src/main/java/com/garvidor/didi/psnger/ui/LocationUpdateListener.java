/*
 * Receives raw location fixes, keeps the best fix seen so far, and writes its converted
 * coordinates into ConfigStore. A new fix replaces the kept one if it is over 30 seconds newer, or
 * if it is not over 30 seconds older and is either more accurate, newer without being less
 * accurate, or newer from the same provider without being over 200 less accurate. The kept fix, if
 * non-zero, is converted from WGS84 to Baidu coordinates and stored as longitude and latitude
 * strings.
 */
package com.garvidor.didi.psnger.ui;

import android.app.Application;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.Logger;

public final class LocationUpdateListener
    implements LocationListener
{
    /**
     * Static, so every listener instance shares the same kept fix. The first non-null fix is
     * always kept.
     */
    private static Location lastLocation = null;
    private ConfigStore store;
    private Application app;

    public LocationUpdateListener(ConfigStore store, Application app)
    {
        this.store = store;
        this.app = app;
    }

    public final void onLocationChanged(Location location)
    {
        if (AppConfig.isDebug)
            Logger.logDebugWithLine(new Exception(), "GPSServiceListener=" + location);
        if (location != null)
        {
            if (lastLocation != null)
            {
                boolean needsUpdate = false;
                Location previous = lastLocation;
                if (previous == null)
                {
                    needsUpdate = true;
                }
                else
                {
                    long timeDelta = location.getTime() - previous.getTime();
                    // 30000 ms is 30 seconds. Newer beyond that always wins, and older beyond that
                    // always loses, whatever the accuracy.
                    boolean isMuchNewer = timeDelta > 30000L;
                    boolean isMuchOlder = timeDelta < -30000L;
                    boolean isNewer = timeDelta > 0L;
                    if (isMuchNewer)
                    {
                        needsUpdate = true;
                    }
                    else if (isMuchOlder)
                    {
                        needsUpdate = false;
                    }
                    else
                    {
                        // The accuracy difference is cut to an int. For example, 10.4 against 10.0
                        // gives 0, so the new fix counts as neither more nor less accurate.
                        int diff = (int)(location.getAccuracy() - previous.getAccuracy());
                        boolean isLessAccurate = diff > 0;
                        boolean isMoreAccurate = diff < 0;
                        boolean isMuchLessAccurate = diff > 200;
                        String provider1 = location.getProvider();
                        String provider2 = previous.getProvider();

                        boolean isSameProvider;
                        if (provider1 == null)
                            isSameProvider = provider2 == null;
                        else
                            isSameProvider = provider1.equals(provider2);
                        // Accuracy decides first. A more accurate fix replaces the kept one even
                        // when it is slightly older, within the 30 second window.
                        if (isMoreAccurate)
                            needsUpdate = true;
                        else if (isNewer && !isLessAccurate)
                            needsUpdate = true;
                        else if ((isNewer) && (!isMuchLessAccurate) && (isSameProvider))
                            needsUpdate = true;
                    }
                }
                if (needsUpdate)
                    lastLocation = location;
            }
            else
            {
                lastLocation = location;
            }
            // Checked against the kept fix, not the new one, so a rejected fix still stores the
            // kept fix's coordinates again.
            if ((lastLocation != null) && (lastLocation.getLongitude() != 4.9E-324D) && (lastLocation.getLatitude() != 4.9E-324D) && (lastLocation.getLongitude() != 0.0D) && (lastLocation.getLatitude() != 0.0D))
            {
                double lng = lastLocation.getLongitude();
                double lat = lastLocation.getLatitude();
                if ((lng != 0.0D) && (lat != 0.0D))
                {
                    // GeoPoint takes micro-degrees, so a latitude of 39.9 becomes 39900000 before
                    // conversion.
                    GeoPoint wgsPoint = new GeoPoint((int)(lat * 1000000.0D), (int)(lng * 1000000.0D));
                    Bundle bundle = CoordinateConvert.fromWgs84ToBaidu(wgsPoint);
                    GeoPoint baiduPoint = CoordinateConvert.bundleDecode(bundle);
                    // Converts the Baidu result back from micro-degrees to degrees before it is
                    // stored as a string.
                    double baiduLng = (float)baiduPoint.getLongitudeE6() / 1000000.0D;
                    double baiduLat = (float)baiduPoint.getLatitudeE6() / 1000000.0D;
                    if (AppConfig.isDebug)
                        Logger.logDebugWithLine(new Exception(), "GPSServiceListener lng =" + baiduLng + " lat :" + baiduLat);
                    this.store.setLng(String.valueOf(baiduLng));
                    this.store.setLat(String.valueOf(baiduLat));
                }
            }
            return;
        }
    }

    public final void onProviderDisabled(String provider)
    {
    }

    public final void onProviderEnabled(String provider)
    {
    }

    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
}
