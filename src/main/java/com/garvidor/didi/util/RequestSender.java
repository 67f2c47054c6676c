package com.garvidor.didi.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.garvidor.didi.booking.ConfigStore;

/**
 * Sends the requests to the own server. Each call returns at once; the request runs on a thread
 * of its own (HttpRequestTask), which hands the reply body, or the failure text, to the handler
 * with arg1 700. Every query starts with AppUtils.buildCommonParams.
 */
public final class RequestSender
{
  private final Handler handler;
  private final Context context;

  public RequestSender(Handler paramHandler, Context paramContext)
  {
    this.handler = paramHandler;
    this.context = paramContext;
  }

  // A non-empty service URL from ConfigStore overrides AppConfig.apiBaseUrl.
  static String baseUrl(Context paramContext)
  {
    String str = ConfigStore.getInstance(paramContext.getApplicationContext()).getServiceUrl();
    return TextUtils.isEmpty(str) ? AppConfig.apiBaseUrl : str;
  }

  private String buildUrl(String paramString1, String paramString2)
  {
    return baseUrl(this.context) + paramString1 + "?" + AppUtils.buildCommonParams(this.context) + paramString2;
  }

  private void get(String paramString1, String paramString2)
  {
    new Thread(new HttpRequestTask(this.context, buildUrl(paramString1, paramString2), this.handler)).start();
  }

  private static String encode(String paramString)
  {
    try
    {
      return paramString == null ? "" : URLEncoder.encode(paramString, "UTF-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return paramString;
    }
  }

  public final void sendConfirm(String paramString)
  {
    get("sendconfirm", "phone=" + paramString);
  }

  public final void bindPassenger(String name, int sex, String phone, String code, String channel, String model, float lat, float lng)
  {
    get("bindpassenger", "name=" + encode(name) + "&sex=" + sex + "&phone=" + phone + "&code=" + code + "&channel=" + channel + "&model=" + encode(model) + "&lat=" + lat + "&lng=" + lng);
  }

  public final void seekDriver(float lng, float lat)
  {
    get("seekdriver", "lng=" + lng + "&lat=" + lat);
  }

  public final void passengerOrder(String phone, String code)
  {
    get("passengerorder", "phone=" + phone + "&code=" + code);
  }

  public final void getOrderStatus(String orderId, int orderStatus)
  {
    get("getorderstatus", "orderId=" + orderId + "&status=" + orderStatus);
  }

  // Reports a call the passenger made to the driver of the order.
  public final void report(String token, String orderId, String driverPhone)
  {
    get("callreport", "token=" + token + "&orderId=" + orderId + "&driverphone=" + driverPhone);
  }

  public final void cancelOrder(String token, String orderId, String driverPhone)
    throws IOException
  {
    get("cancelOrder", "token=" + token + "&orderId=" + orderId + "&driverphone=" + driverPhone + "&canceltype=0");
  }

  public final void finishOrder(String token, String orderId)
  {
    get("finishorder", "token=" + token + "&orderId=" + orderId);
  }

  public final void submitComment(String phone, String code, String orderId, int rating, String comment, int mode, int noDriver)
  {
    get("submitcomment", "phone=" + phone + "&code=" + code + "&orderId=" + orderId + "&rating=" + rating + "&comment=" + encode(comment) + "&mode=" + mode + "&nodriver=" + noDriver);
  }

  // Voice order: a POST whose body is the recorded audio.
  public final void newOrder(String phone, String code, float lng, float lat, byte[] voice, String address, String tip, String time)
  {
    String str = buildUrl("neworder", "phone=" + phone + "&code=" + code + "&lng=" + lng + "&lat=" + lat + "&addrfrom=" + encode(address) + "&tip=" + tip + "&time=" + time);
    new Thread(new HttpRequestTask(this.context, str, voice, this.handler)).start();
  }

  public final void newRecall(String phone, String orderId, String code, String tip, String time)
    throws IOException
  {
    get("newrecall", "phone=" + phone + "&orderId=" + orderId + "&code=" + code + "&tip=" + tip + "&time=" + time);
  }
}
