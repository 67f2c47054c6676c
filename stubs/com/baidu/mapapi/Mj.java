// Stand-in for the Baidu map SDK: the map engine that BMapManager holds. It owns the MKLocationManager
// (b) and starts and stops it with the manager; f_2 is a resource the engine may hold open (none here).
package com.baidu.mapapi;

import android.content.Context;

import java.io.Closeable;

class Mj
{

    static Closeable f_2;
    static MKLocationManager b;
    private final Context context;

    Mj(BMapManager manager, Context context)
    {
        this.context = context;
    }

    /**
     * Initialises the engine for key; any key is accepted.
     */
    boolean a(String key, MKGeneralListener listener)
    {
        b = new MKLocationManager(context);
        return true;
    }

    boolean a()
    {
        b.start();
        return true;
    }

    boolean b()
    {
        b.stop();
        return true;
    }

    void UnInitMapApiEngine()
    {
        b.stop();
        b = null;
    }

}
