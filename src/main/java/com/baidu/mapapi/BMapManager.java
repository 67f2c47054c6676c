/*
 * Wraps an engine object held in field a, with a static started flag c. init creates and
 * initializes the engine for a non-null key, and start and stop flip c only when the engine call
 * reports success. destroy stops if needed, closes the shared closeable Mj.f_2 and releases the
 * engine. Calls are expected in the order init, start/stop, then destroy; start and stop return
 * false when no engine exists. The context field b is static, so every instance sees the context
 * given to the most recently constructed manager.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class BMapManager
{

    /**
     * Static, so it is shared by every instance; it is true after a successful start until stop or
     * destroy.
     */
    static boolean c;
    Mj a;
    static Context b;

    public BMapManager(Context context)
    {
        a = null;
        b = context;
    }

    private Mj getMj()
    {
        return a;
    }

    public void destroy()
    {
        if(c)
        {
            stop();
        }
        // Cleared even when stop() returned false, so a later start() calls the engine again.
        c = false;
        if(a != null)
        {
            // f_2 is set to null in both branches, so a close that threw is not retried by the
            // next destroy.
            if(Mj.f_2 != null)
            {
                try
                {
                    Mj.f_2.close();
                    Mj.f_2 = null;
                }
                catch(IOException ioexception)
                {
                    Log.d("baidumap", ioexception.getMessage());
                    Mj.f_2 = null;
                }
            }
            a.UnInitMapApiEngine();
            a = null;
        }
    }

    public MKLocationManager getLocationManager()
    {
        return Mj.b;
    }

    public boolean init(String key, MKGeneralListener mkgenerallistener)
    {
        boolean flag = false;
        if(key != null)
        {
            // When an engine already exists, init only resets the started flag and returns false.
            c = false;
            if(getMj() == null)
            {
                a = new Mj(this, b);
                if(!a.a(key, mkgenerallistener))
                {
                    // A failed engine init drops the instance so that a later init can retry with
                    // a fresh one.
                    a = null;
                } else
                {
                    if(Mj.b.a(this))
                    {
                        Mj.b.b();
                    }
                    d.a(BMapManager.b);
                    s.a().a(BMapManager.b);
                    flag = true;
                }
            }
        }
        return flag;
    }

    public boolean start()
    {
        boolean flag = true;
        // If the manager is already started, this returns true without calling the engine again.
        if(!c)
            if(a == null)
            {
                flag = false;
            } else
            {
                if(a.a())
                    c = true;
                else
                    flag = false;
            }
        return flag;
    }

    public boolean stop()
    {
        boolean flag = true;
        if(c)
            if(a == null)
            {
                flag = false;
            } else
            {
                if(a.b())
                    c = false;
                else
                    flag = false;
            }
        return flag;
    }

}
