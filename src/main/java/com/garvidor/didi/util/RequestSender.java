/*
 * Each public method names one endpoint and its query and hands them to get(), which joins base
 * URL, path, "?", the common parameters and the query, then starts an HttpRequestTask thread. The
 * instance keeps only the handler and context, so replies from several calls reach the same
 * handler in whatever order their threads finish. Values are written with plain string
 * concatenation; only names, model, address and comment go through encode().
 */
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

  public RequestSender(Handler handler, Context context)
  {
    this.handler = handler;
    this.context = context;
  }

  // A non-empty service URL from ConfigStore overrides AppConfig.apiBaseUrl.
  static String baseUrl(Context context)
  {
    // Static and package-visible so PhotoThread gets the same override with only an application at
    // hand.
    String serviceUrl = ConfigStore.getInstance(context.getApplicationContext()).getServiceUrl();
    return TextUtils.isEmpty(serviceUrl) ? AppConfig.apiBaseUrl : serviceUrl;
  }

  private String buildUrl(String path, String query)
  {
    return baseUrl(this.context) + path + "?" + AppUtils.buildCommonParams(this.context) + query;
  }

  private void get(String path, String query)
  {
    new Thread(new HttpRequestTask(this.context, buildUrl(path, query), this.handler)).start();
  }

  private static String encode(String value)
  {
    try
    {
      // null becomes an empty string, so a missing value is sent as an empty parameter; otherwise
      // text is form-encoded, e.g. "a b" becomes "a+b".
      return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform supports UTF-8, so this fallback of sending the raw text is not
      // expected to run.
      return value;
    }
  }

  /**
   * The phone is appended as given, like the code, ids, tip and time in the methods below.
   */
  public final void sendConfirm(String phone)
  {
    get("sendconfirm", "phone=" + phone);
  }

  public final void bindPassenger(String name, int sex, String phone, String code, String channel, String model, float lat, float lng)
  {
    get("bindpassenger", "name=" + encode(name) + "&sex=" + sex + "&phone=" + phone + "&code=" + code + "&channel=" + channel + "&model=" + encode(model) + "&lat=" + lat + "&lng=" + lng);
  }

  /**
   * Floats use Java's default float text, e.g. 116.3975f is sent as "116.3975".
   */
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

  /**
   * canceltype is sent as the fixed value 0.
   */
  public final void cancelOrder(String token, String orderId, String driverPhone)
    throws IOException
  {
    get("cancelOrder", "token=" + token + "&orderId=" + orderId + "&driverphone=" + driverPhone + "&canceltype=0");
  }

  public final void finishOrder(String token, String orderId)
  {
    get("finishorder", "token=" + token + "&orderId=" + orderId);
  }

  /**
   * rating, mode and noDriver go out as plain integers; of the text fields only comment is
   * encoded.
   */
  public final void submitComment(String phone, String code, String orderId, int rating, String comment, int mode, int noDriver)
  {
    get("submitcomment", "phone=" + phone + "&code=" + code + "&orderId=" + orderId + "&rating=" + rating + "&comment=" + encode(comment) + "&mode=" + mode + "&nodriver=" + noDriver);
  }

  // Voice order: a POST whose body is the recorded audio.
  public final void newOrder(String phone, String code, float lng, float lat, byte[] voice, String address, String tip, String time)
  {
    // Built with buildUrl directly rather than get(), since get() has no way to pass a body.
    String url = buildUrl("neworder", "phone=" + phone + "&code=" + code + "&lng=" + lng + "&lat=" + lat + "&addrfrom=" + encode(address) + "&tip=" + tip + "&time=" + time);
    // This HttpRequestTask constructor takes the voice bytes as well as the URL.
    new Thread(new HttpRequestTask(this.context, url, voice, this.handler)).start();
  }

  public final void newRecall(String phone, String orderId, String code, String tip, String time)
    throws IOException
  {
    get("newrecall", "phone=" + phone + "&orderId=" + orderId + "&code=" + code + "&tip=" + tip + "&time=" + time);
  }
}
