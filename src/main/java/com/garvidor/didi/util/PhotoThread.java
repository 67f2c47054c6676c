/*
 * start() runs the fetch on a new thread, and run() builds the URL from RequestSender.baseUrl, so
 * a stored service URL applies to photos too. cancel() and stop() only set a flag that run() reads
 * after the download ends, so a cancelled fetch still finishes its request and simply posts
 * nothing.
 */
package com.garvidor.didi.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a driver's photo from the own server and posts one message with arg1 = the driver id
 * and obj = the Bitmap, or null on failure. Nothing is posted once cancelled.
 */
public final class PhotoThread
  implements Runnable
{
  private final int driverId;
  private final Handler handler;
  private final Application application;
  /**
   * volatile so a cancel() made on the UI thread is seen by the worker thread.
   */
  private volatile boolean cancelled = false;

  public PhotoThread(int driverId, Handler handler, Context context, Application application)
  {
    this.driverId = driverId;
    this.handler = handler;
    this.application = application;
  }

  public final void start()
  {
    new Thread(this).start();
  }

  public final void cancel()
  {
    this.cancelled = true;
  }

  public final void stop()
  {
    cancel();
  }

  @Override
  public final void run()
  {
    Bitmap bitmap = null;
    HttpURLConnection conn = null;
    try
    {
      conn = (HttpURLConnection)new URL(RequestSender.baseUrl(this.application) + "getphoto?id=" + this.driverId).openConnection();
      conn.setConnectTimeout(30000);
      conn.setReadTimeout(30000);
      // Any status other than 200 leaves bitmap null, and that null is still posted.
      if (conn.getResponseCode() == 200)
      {
        InputStream in = conn.getInputStream();
        // decodeStream returns null for bytes it cannot decode, which is posted the same as a
        // failed request.
        bitmap = BitmapFactory.decodeStream(in);
        in.close();
      }
    }
    catch (Exception e)
    {
      Logger.logError(new Exception(), "PhotoThread Exception: " + e);
    }
    finally
    {
      if (conn != null)
        conn.disconnect();
    }
    // Checked only after the network work, so cancelling cannot cut a slow request short, only
    // hold back its message.
    if (this.cancelled)
      return;
    Message msg = new Message();
    msg.arg1 = this.driverId;
    msg.obj = bitmap;
    this.handler.sendMessage(msg);
  }
}
