// Stand-in for the WeChat SDK: WeChat's response to a request; errCode is its code (0 done, -2
// cancelled by the user, -4 denied).
package com.tencent.mm.sdk.openapi;

public class BaseResp
{

    public int errCode;

}
