// Stand-in for the WeChat SDK: a message sent to WeChat, carrying a media object such as WXTextObject.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage
{

    public Object mediaObject;
    public String description;

}
