/*
 * Performs one blocking HTTP request and delivers its body to a Handler as a Message. The
 * constructor picks the method: the three-argument form sends a GET, and the four-argument form
 * POSTs a raw byte body. Because run() blocks on the network, it belongs on a worker thread, and
 * Android rejects network calls made on the main thread. Results come back asynchronously through
 * the handler only.
 */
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

public final class HttpRequestTask
  implements Runnable
{
  Context context;
  String url;
  Handler handler;
  byte[] body;
  /**
   * This stays true for the GET constructor and is set to false only by the constructor that takes
   * a body.
   */
  boolean useGet = true;

  public HttpRequestTask(Context context, String url, Handler handler)
  {
    this.url = url;
    this.handler = handler;
    this.context = context;
    this.useGet = true;
  }

  public HttpRequestTask(Context context, String url, byte[] body, Handler handler)
  {
    this.url = url;
    this.body = body;
    this.handler = handler;
    this.useGet = false;
    this.context = context;
  }

  // Sends the response body (or an error text) to the handler with arg1 = 700.
  @Override
  public final void run()
  {
    BasicHttpParams params = new BasicHttpParams();
    // Both the connect timeout and the socket read timeout are 40000 ms, which is 40 seconds each.
    HttpConnectionParams.setConnectionTimeout(params, 40000);
    HttpConnectionParams.setSoTimeout(params, 40000);
    HttpClient client = new DefaultHttpClient(params);
    String response;
    if (this.useGet)
    {
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "getRequest:" + this.useGet + " url:" + this.url);
      try
      {
        // Any HTTP status is accepted, and an error page body is returned like a normal response.
        // Only exceptions take the fallback.
        response = EntityUtils.toString(client.execute(new HttpGet(this.url)).getEntity());
      }
      catch (Exception e)
      {
        // On any failure the handler gets a fixed error text in place of a body. Receivers cannot
        // tell it apart by type, because both are Strings.
        response = "网络连接失败,请稍候重试!";
        e.printStackTrace();
      }
    }
    else
    {
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "getRequest:" + this.useGet + " httpParams:" + params + " url:" + this.url);
      try
      {
        HttpClient postClient = new DefaultHttpClient(params);
        HttpPost post = new HttpPost(this.url);
        ByteArrayEntity entity = new ByteArrayEntity(this.body);
        // The body is sent unchanged as application/octet-stream, with no form or JSON encoding.
        entity.setContentType("application/octet-stream");
        post.setEntity(entity);
        response = EntityUtils.toString(postClient.execute(post).getEntity());
      }
      catch (Exception e)
      {
        response = "网络连接失败,请稍候重试!";
        e.printStackTrace();
      }
    }
    // msg.obj is always a String and arg1 is always 700. With a null handler the result is
    // silently dropped.
    Message msg = new Message();
    msg.obj = response;
    msg.arg1 = 700;
    if (this.handler != null)
      this.handler.sendMessage(msg);
  }
}
