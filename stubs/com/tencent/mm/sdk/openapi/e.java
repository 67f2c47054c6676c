// Stand-in for the WeChat SDK: the app's handle on WeChat (see n for what it does).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e
{

    /** Registers the app id. */
    boolean a(String appId);

    /** Whether WeChat is installed. */
    boolean a();

    /** Whether the installed WeChat can share. */
    boolean b();

    /** Hands the response carried by intent to handler; false when the intent carries none. */
    boolean a(Intent intent, f handler);

    /** Sends a request to WeChat. */
    boolean a(j request);

}
