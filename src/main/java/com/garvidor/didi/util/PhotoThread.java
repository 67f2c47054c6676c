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
  private volatile boolean cancelled = false;

  public PhotoThread(int paramInt, Handler paramHandler, Context paramContext, Application paramApplication)
  {
    this.driverId = paramInt;
    this.handler = paramHandler;
    this.application = paramApplication;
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
    Bitmap localBitmap = null;
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(RequestSender.baseUrl(this.application) + "getphoto?id=" + this.driverId).openConnection();
      localHttpURLConnection.setConnectTimeout(30000);
      localHttpURLConnection.setReadTimeout(30000);
      if (localHttpURLConnection.getResponseCode() == 200)
      {
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        localBitmap = BitmapFactory.decodeStream(localInputStream);
        localInputStream.close();
      }
    }
    catch (Exception localException)
    {
      Logger.logError(new Exception(), "PhotoThread Exception: " + localException);
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
    if (this.cancelled)
      return;
    Message localMessage = new Message();
    localMessage.arg1 = this.driverId;
    localMessage.obj = localBitmap;
    this.handler.sendMessage(localMessage);
  }
}
