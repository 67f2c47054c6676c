// Stand-in for the WeChat SDK: receives WeChat's response to a request (see IWXAPI.handleIntent).
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler
{

    void onResp(BaseResp response);

}
