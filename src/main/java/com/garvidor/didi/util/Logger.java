package com.garvidor.didi.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger
{
  // Logs with the method name, file and line of the given exception's first stack frame.
  public static int logDebugWithLine(Exception paramException, String paramString)
  {
    Integer localInteger = Integer.valueOf(0);
    if (AppConfig.isDebug)
    {
      StackTraceElement[] arrayOfStackTraceElement = paramException.getStackTrace();
      if ((!TextUtils.isEmpty(paramString)) && (arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length != 0) && (AppConfig.isDebug))
      {
        Log.d(arrayOfStackTraceElement[0].getMethodName(), "[ " + arrayOfStackTraceElement[0].getFileName() + " ],[ line " + arrayOfStackTraceElement[0].getLineNumber() + " ],[ " + paramString + " ]");
        localInteger = Integer.valueOf(arrayOfStackTraceElement[0].getLineNumber());
      }
      else
        localInteger = Integer.valueOf(-1);
    }
    return localInteger.intValue();
  }

  /**
   * Empty messages and non-debug builds produce no output.
   */
  public static void logDebug(String paramString1, String paramString2)
  {
    if ((AppConfig.isDebug) && (!TextUtils.isEmpty(paramString2)))
      Log.d(paramString1, paramString2);
  }

  /**
   * Returns -1 unless a line is actually logged, in which case it returns the caller's line
   * number.
   */
  public static int logError(Exception paramException, String paramString)
  {
    Integer localInteger = Integer.valueOf(-1);
    if (AppConfig.isDebug)
    {
      StackTraceElement[] arrayOfStackTraceElement = paramException.getStackTrace();
      if ((!TextUtils.isEmpty(paramString)) && (arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length != 0) && (AppConfig.isDebug))
      {
        Log.e(arrayOfStackTraceElement[0].getMethodName(), "[ " + arrayOfStackTraceElement[0].getFileName() + " ],[ line " + arrayOfStackTraceElement[0].getLineNumber() + " ],[ " + paramString + " ]");
        localInteger = Integer.valueOf(arrayOfStackTraceElement[0].getLineNumber());
      }
    }
    return localInteger.intValue();
  }
}
