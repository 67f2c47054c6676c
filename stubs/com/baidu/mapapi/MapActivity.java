// Stand-in for the Baidu map SDK: the Activity base of screens that show a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity
{

    /**
     * Binds this screen to an initialised BMapManager; false when there is none.
     */
    protected boolean initMapActivity(BMapManager manager)
    {
        return manager != null;
    }

    protected abstract boolean isRouteDisplayed();

    protected boolean isLocationDisplayed()
    {
        return false;
    }

}
