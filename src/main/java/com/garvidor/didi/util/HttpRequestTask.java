package com.garvidor.didi.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Runs a blocking HTTP request. It must run off the main thread, because Android rejects network
 * calls there.
 */
public final class HttpRequestTask
  implements Runnable
{
  Context context;
  String url;
  Handler handler;
  byte[] body;
  boolean useGet = true;

  /**
   * This constructor sets up a GET request to the given URL.
   */
  public HttpRequestTask(Context paramContext, String paramString, Handler paramHandler)
  {
    this.url = paramString;
    this.handler = paramHandler;
    this.context = paramContext;
    this.useGet = true;
  }

  /**
   * This constructor sets up a POST that sends the byte array as the raw request body.
   */
  public HttpRequestTask(Context paramContext, String paramString, byte[] paramArrayOfByte, Handler paramHandler)
  {
    this.url = paramString;
    this.body = paramArrayOfByte;
    this.handler = paramHandler;
    this.useGet = false;
    this.context = paramContext;
  }

  // Sends the response body (or an error text) to the handler with arg1 = 700.
  @Override
  public final void run()
  {
    BasicHttpParams localBasicHttpParams = new BasicHttpParams();
    // Connect and read timeouts are both 40000 ms, which is 40 s.
    HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 40000);
    HttpConnectionParams.setSoTimeout(localBasicHttpParams, 40000);
    HttpClient localHttpClient = new DefaultHttpClient(localBasicHttpParams);
    String response;
    if (this.useGet)
    {
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "getRequest:" + this.useGet + " url:" + this.url);
      try
      {
        response = EntityUtils.toString(localHttpClient.execute(new HttpGet(this.url)).getEntity());
      }
      catch (Exception localException1)
      {
        // On any failure, a fixed error text replaces the body. The handler receives the same arg1
        // either way, so callers must tell the two apart by content.
        response = "网络连接失败,请稍候重试!";
        localException1.printStackTrace();
      }
    }
    else
    {
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "getRequest:" + this.useGet + " httpParams:" + localBasicHttpParams + " url:" + this.url);
      try
      {
        HttpClient localHttpClient2 = new DefaultHttpClient(localBasicHttpParams);
        HttpPost localHttpPost = new HttpPost(this.url);
        ByteArrayEntity localByteArrayEntity = new ByteArrayEntity(this.body);
        // The body is sent as opaque bytes with no form encoding.
        localByteArrayEntity.setContentType("application/octet-stream");
        localHttpPost.setEntity(localByteArrayEntity);
        response = EntityUtils.toString(localHttpClient2.execute(localHttpPost).getEntity());
      }
      catch (Exception localException2)
      {
        response = "网络连接失败,请稍候重试!";
        localException2.printStackTrace();
      }
    }
    Message localMessage = new Message();
    localMessage.obj = response;
    localMessage.arg1 = 700;
    // With no handler, the result is dropped silently.
    if (this.handler != null)
      this.handler.sendMessage(localMessage);
  }
}
