// Stand-in for the WeChat SDK: the app's handle on WeChat, made by WXAPIFactory (see there for what
// the stand-in WeChat does).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Whether the installed WeChat can share. */
    boolean isWXAppSupportAPI();

    /** Hands the response carried by intent to handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(SendMessageToWX.Req request);

}
