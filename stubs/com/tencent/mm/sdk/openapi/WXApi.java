// Stand-in for the WeChat SDK: the handle made by WXAPIFactory.createWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

class WXApi implements IWXAPI
{

    @Override
    public boolean registerApp(String appId)
    {
        return true;
    }

    @Override
    public boolean isWXAppInstalled()
    {
        return WXAPIFactory.installed;
    }

    @Override
    public boolean isWXAppSupportAPI()
    {
        return WXAPIFactory.supported;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
    {
        if(intent == null || !intent.hasExtra(WXAPIFactory.ERR_CODE))
        {
            return false;
        }
        BaseResp response = new BaseResp();
        response.errCode = intent.getIntExtra(WXAPIFactory.ERR_CODE, 0);
        handler.onResp(response);
        return true;
    }

    @Override
    public boolean sendReq(SendMessageToWX.Req request)
    {
        WXAPIFactory.SENT.add(request);
        return true;
    }

}
