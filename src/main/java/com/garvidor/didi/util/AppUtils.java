package com.garvidor.didi.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

import com.garvidor.didi.booking.ConfigStore;

public final class AppUtils
{
  // Builds the "key=value&" query string shared by requests.
  public static String buildCommonParams(Context paramContext)
  {
    ConfigStore localConfigStore = ConfigStore.getInstance(paramContext.getApplicationContext());
    String str = "";
    return appendParam(appendParam(appendParam(appendParam(appendParam(appendParam(appendParam(str, "mobliePhone", localConfigStore.getPhoneNumber()), AppConfig.versionKey, getVersionName(paramContext)), "sysversion", AppConfig.platformVersion), "tel", localConfigStore.getPhoneNumber()), "lng", localConfigStore.getLongitude()), "lat", localConfigStore.getLatitude()), "role", "1");
  }

  /**
   * Example: appendParam("a=1&", "b", "2") gives "a=1&b=2&". A null value is written as the text
   * "null".
   */
  public static String appendParam(String paramString1, String paramString2, String paramString3)
  {
    return new StringBuilder(String.valueOf(paramString1)).append(paramString2).append("=").append(paramString3).append("&").toString();
  }

  public static void installApk(Context paramContext, String paramString)
  {
    Uri localUri = Uri.fromFile(new File(paramString));
    Intent localIntent = new Intent("android.intent.action.VIEW");
    // A new task is needed when the context is not an Activity.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
    paramContext.startActivity(localIntent);
  }

  /**
   * Reads the version of a fixed package name rather than the caller's own package. Returns null
   * on failure, which buildCommonParams then sends as "null".
   */
  private static String getVersionName(Context paramContext)
  {
    String versionName;
    try
    {
      PackageInfo localPackageInfo = paramContext.getApplicationContext().getPackageManager().getPackageInfo("com.garvidor.didi.psnger.jw", 16384);
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "Utils" + localPackageInfo.versionName);
      versionName = localPackageInfo.versionName;
    }
    catch (Exception localException)
    {
      Logger.logError(new Exception(), "Utils Exception: " + localException);
      versionName = null;
    }
    return versionName;
  }
}
