package com.garvidor.didi.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.BMapManager;
import com.garvidor.didi.booking.ConfigStore;

/**
 * Process-wide state: the shared map manager (created lazily by the map screens), the last
 * position, the city name, the driver's photo and the current activity.
 */
public class DiDiApplication extends Application
{
  public BMapManager mapManager = null;
  private Activity currentActivity;
  private float latitude;
  private float longitude;
  private String cityName;
  private Bitmap avatar;
  private int retryCount;

  public final void setCurrentActivity(Activity activity)
  {
    this.currentActivity = activity;
  }

  public final float getLatitude()
  {
    return this.latitude;
  }

  public final void setLatitude(float latitude)
  {
    this.latitude = latitude;
  }

  public final float getLongitude()
  {
    return this.longitude;
  }

  public final void setLongitude(float longitude)
  {
    this.longitude = longitude;
  }

  // The stored login code is the passenger's only credential.
  public final String getSessionToken()
  {
    return ConfigStore.getInstance(this).getCode();
  }

  public final void resetRetryCount()
  {
    this.retryCount = 0;
  }

  public final void setCityName(String cityName)
  {
    this.cityName = cityName;
  }

  public final Bitmap getAvatar()
  {
    return this.avatar;
  }

  public final void setAvatar(Bitmap avatar)
  {
    this.avatar = avatar;
  }
}
