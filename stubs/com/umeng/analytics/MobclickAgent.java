// Stand-in for the Umeng analytics SDK: every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent
{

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

    /** Crash reporting on. */
    public static void d(Context context)
    {
    }

}
