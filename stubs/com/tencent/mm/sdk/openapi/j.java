// Stand-in for the WeChat SDK: a request to send a message to WeChat: a is the transaction, b the
// message, c_3 the scene (0 = a chat).
package com.tencent.mm.sdk.openapi;

public class j
{

    public String a;
    public WXMediaMessage b;
    public int c_3;

}
