// Stand-in for the WeChat SDK: receives WeChat's response to a request (see e.a(Intent, f)).
package com.tencent.mm.sdk.openapi;

public interface f
{

    void a(b response);

}
