// Stand-in for the Baidu map SDK: coordinate conversion. The stand-in map works in the fixes' own frame,
// so a point passes through unchanged; the Bundle only carries it.
package com.baidu.mapapi;

import android.os.Bundle;

public class CoordinateConvert
{

    public static Bundle fromWgs84ToBaidu(GeoPoint point)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("x", point.getLongitudeE6());
        bundle.putInt("y", point.getLatitudeE6());
        return bundle;
    }

    public static GeoPoint bundleDecode(Bundle bundle)
    {
        return new GeoPoint(bundle.getInt("y"), bundle.getInt("x"));
    }

}
