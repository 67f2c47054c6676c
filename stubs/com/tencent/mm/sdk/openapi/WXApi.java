// Stand-in for the WeChat SDK: the handle made by n.a and WXAPIFactory.createWXAPI (see n).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

class WXApi implements e, IWXAPI
{

    @Override
    public boolean registerApp(String appId)
    {
        return a(appId);
    }

    @Override
    public boolean a(String appId)
    {
        return true;
    }

    @Override
    public boolean a()
    {
        return n.installed;
    }

    @Override
    public boolean b()
    {
        return n.supported;
    }

    @Override
    public boolean a(Intent intent, f handler)
    {
        if(intent == null || !intent.hasExtra(n.ERR_CODE))
        {
            return false;
        }
        b response = new b();
        response.a = intent.getIntExtra(n.ERR_CODE, 0);
        handler.a(response);
        return true;
    }

    @Override
    public boolean a(j request)
    {
        n.SENT.add(request);
        return true;
    }

}
