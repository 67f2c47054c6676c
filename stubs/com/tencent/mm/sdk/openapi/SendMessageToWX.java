// Stand-in for the WeChat SDK: a request to send a message to WeChat (Req), with its transaction,
// message and scene (0 = a chat).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX
{

    public static class Req
    {

        public String transaction;
        public WXMediaMessage message;
        public int scene;

    }

}
