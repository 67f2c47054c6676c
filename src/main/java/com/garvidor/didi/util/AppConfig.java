package com.garvidor.didi.util;

import android.os.Build;

/**
 * Constants of the app. A non-empty ConfigStore.getServiceUrl() (pref "service_url") overrides
 * apiBaseUrl; both end with "/" because request paths are appended directly.
 */
public final class AppConfig
{
  public static final boolean isDebug = false;
  public static String apiBaseUrl = "http://localhost:8080/";
  // Distribution channel, sent as "channel=".
  public static final String appId = "garvidor";
  public static final String wechatAppId = "wx0000000000000000";
  // Key of the map SDK, passed to BMapManager.init.
  public static final String signatureHash = "map-key";
  public static String cachedUser = null;
  // Order status values kept in ConfigStore: 0 while waiting or idle, 1 once a driver is assigned.
  public static final int typeNone = 0;
  public static final int typeUnknown = 1;
  public static final String versionKey = "version";
  public static final String platformVersion = Build.VERSION.RELEASE;
  public static final String idKey = "id";
  public static final String statusKey = "status";
  public static final String levelKey = "level";
  public static final String orderCountKey = "cnt_ord";
  public static final String commentCountKey = "cnt_cmt";
  public static final String phoneKey = "phone";
  public static final String companyKey = "dcompany";
  public static final String nameKey = "dname";
  public static final String licenseKey = "license";
  public static final String scoreKey = "score";
  public static final String goodCountKey = "cnt_good";
  public static final String badCountKey = "cnt_bad";
  public static final String typeKey = "type";
}
