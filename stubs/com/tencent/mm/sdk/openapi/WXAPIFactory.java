// Stand-in for the WeChat SDK: makes the handle on WeChat. The stand-in WeChat is installed and can
// share (unless a test clears installed or supported); it keeps every request sent in SENT. Its
// response reaches the app's <package>.wxapi.WXEntryActivity as an Intent whose int extra ERR_CODE
// is the response code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory
{

    public static final String ERR_CODE = "wechat_err_code";
    public static final List<SendMessageToWX.Req> SENT = new ArrayList<SendMessageToWX.Req>();
    /** Whether WeChat is installed and can share (set by tests only). */
    public static boolean installed = true, supported = true;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
    {
        return new WXApi();
    }

}
