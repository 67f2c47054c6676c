// Stand-in for the Umeng share SDK: shares a text to Sina Weibo. The stand-in Weibo keeps the texts
// shared in this process (SHARED) and answers on the main thread: REPEATED for a text already shared,
// else UPDATED.
package com.umeng.api.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class l
{

    public static final List<String> SHARED = new ArrayList<String>();

    public static void a(Context context, final String text, final o listener)
    {
        final q status;
        if(SHARED.contains(text))
        {
            status = q.REPEATED;
        } else
        {
            SHARED.add(text);
            status = q.UPDATED;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.a(status);
            }
        });
    }

}
