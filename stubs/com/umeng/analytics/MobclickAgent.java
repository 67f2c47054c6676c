// Stand-in for the Umeng analytics SDK: every call does nothing; there are no online parameters.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent
{

    /** Start-up setting. */
    public static void a()
    {
    }

    /** Start-up call. */
    public static void a(Context context)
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

    public static void onEvent(Context context, String eventId)
    {
    }

    public static void onPause(Context context)
    {
    }

    public static void onResume(Context context)
    {
    }

    public static void reportError(Context context, String error)
    {
    }

}
