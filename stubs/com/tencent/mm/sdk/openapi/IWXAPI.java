// Stand-in for the WeChat SDK: the app's handle on WeChat as PassengerMainActivity names it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI
{

    boolean registerApp(String appId);

}
