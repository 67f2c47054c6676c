// Stand-in for the Umeng analytics SDK (obfuscated name): every call does nothing; there are no online
// parameters.
package com.umeng.a;

import android.content.Context;

public class a_2
{

    /** Start-up setting. */
    public static void a()
    {
    }

    /** Start-up call. */
    public static void a(Context context)
    {
    }

    /** Reports an error. */
    public static void a(Context context, String error)
    {
    }

    /** A screen paused. */
    public static void b(Context context)
    {
    }

    /** An event. */
    public static void b(Context context, String eventId)
    {
    }

    /** A screen resumed. */
    public static void c(Context context)
    {
    }

    /** An online parameter: none is known, so null. */
    public static String c(Context context, String key)
    {
        return null;
    }

    /** Crash reporting on. */
    public static void d(Context context)
    {
    }

    /** Refreshes the online parameters. */
    public static void e(Context context)
    {
    }

}
