// Stand-in for the WeChat SDK: makes an IWXAPI (the same handle as n.a makes).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory
{

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
    {
        return new WXApi();
    }

}
