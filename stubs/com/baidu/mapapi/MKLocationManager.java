// Stand-in for the Baidu map SDK: hands the fixes of Android's own LocationManager (GPS and network
// providers) on to the app's LocationListeners, on the main thread, while the BMapManager is started.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager
{

    /** Provider numbers of enableProvider: 0 is GPS, 1 is the network. */
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    private final Context context;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private final List<String> providers = new ArrayList<String>();
    private LocationManager system;
    private boolean started;

    private final android.location.LocationListener relay = new android.location.LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            for(LocationListener listener : new ArrayList<LocationListener>(listeners))
            {
                listener.onLocationChanged(location);
            }
        }
    };

    MKLocationManager(Context context)
    {
        this.context = context;
    }

    /**
     * Attaches to the device's location service; false when it has none.
     */
    boolean a(BMapManager manager)
    {
        system = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        return system != null;
    }

    /**
     * Starts clean: no listeners and no providers yet.
     */
    void b()
    {
        listeners.clear();
        providers.clear();
    }

    void start()
    {
        started = true;
        for(String provider : providers)
        {
            listen(provider);
        }
    }

    void stop()
    {
        started = false;
        if(system != null)
        {
            system.removeUpdates(relay);
        }
    }

    private void listen(String provider)
    {
        if(system == null)
        {
            return;
        }
        try
        {
            system.requestLocationUpdates(provider, 0, 0, relay, Looper.getMainLooper());
        }
        catch(IllegalArgumentException noSuchProvider)
        {
            // a device without this provider gives fixes from the other one only
        }
    }

    public boolean enableProvider(int provider)
    {
        if(provider < 0 || provider >= PROVIDERS.length)
        {
            return false;
        }
        if(!providers.contains(PROVIDERS[provider]))
        {
            providers.add(PROVIDERS[provider]);
            if(started)
            {
                listen(PROVIDERS[provider]);
            }
        }
        return true;
    }

    public void requestLocationUpdates(LocationListener listener)
    {
        if(!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void removeUpdates(LocationListener listener)
    {
        listeners.remove(listener);
    }

}
