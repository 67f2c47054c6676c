/*
 * Builds the shared query string that requests carry, from the ConfigStore's phone and location,
 * the version name of a fixed package and fixed values, and starts a view intent that hands an APK
 * file path to the package installer. getVersionName is only reached through buildCommonParams,
 * and on failure it gives null, which then appears in the query as the text "null".
 */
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
  public static String buildCommonParams(Context context)
  {
    ConfigStore store = ConfigStore.getInstance(context.getApplicationContext());
    String query = "";
    // The nested calls run innermost first, so keys come out in the order mobliePhone, the version
    // key, sysversion, tel, lng, lat, role. The phone number is sent twice, and the string always
    // ends with a trailing "&". Any null value is concatenated as the text "null".
    return appendParam(appendParam(appendParam(appendParam(appendParam(appendParam(appendParam(query, "mobliePhone", store.getPhoneNumber()), AppConfig.versionKey, getVersionName(context)), "sysversion", AppConfig.platformVersion), "tel", store.getPhoneNumber()), "lng", store.getLongitude()), "lat", store.getLatitude()), "role", "1");
  }

  public static String appendParam(String query, String key, String value)
  {
    // For example, appendParam("a=1&", "b", "2") gives "a=1&b=2&". Nothing is URL-encoded here.
    return query + key + "=" + value + "&";
  }

  public static void installApk(Context context, String path)
  {
    Uri uri = Uri.fromFile(new File(path));
    Intent intent = new Intent("android.intent.action.VIEW");
    // A new task is needed when the context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  private static String getVersionName(Context context)
  {
    String versionName;
    try
    {
      // Any exception here, including a missing package, ends in a null version name instead of
      // being thrown to the caller.
      PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo("com.garvidor.didi.psnger.jw", 16384);
      if (AppConfig.isDebug)
        Logger.logDebugWithLine(new Exception(), "Utils" + info.versionName);
      versionName = info.versionName;
    }
    catch (Exception e)
    {
      Logger.logError(new Exception(), "Utils Exception: " + e);
      versionName = null;
    }
    return versionName;
  }
}
