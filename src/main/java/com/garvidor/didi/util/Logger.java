/*
 * Writes debug and error logs only when AppConfig.isDebug is set. Callers pass a new Exception()
 * created at the call site, so the first stack frame is the caller's own. Its method name becomes
 * the log tag, and its file and line go into the message.
 */
package com.garvidor.didi.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger
{
  // Logs with the method name, file and line of the given exception's first stack frame.
  public static int logDebugWithLine(Exception e, String msg)
  {
    // The return is 0 when debug is off, -1 when the message is empty or there is no stack, and
    // otherwise the caller's line number.
    int line = 0;
    if (AppConfig.isDebug)
    {
      StackTraceElement[] stack = e.getStackTrace();
      // The second isDebug test repeats the outer one and never changes the outcome.
      if ((!TextUtils.isEmpty(msg)) && (stack != null) && (stack.length != 0) && (AppConfig.isDebug))
      {
        Log.d(stack[0].getMethodName(), "[ " + stack[0].getFileName() + " ],[ line " + stack[0].getLineNumber() + " ],[ " + msg + " ]");
        line = stack[0].getLineNumber();
      }
      else
        line = -1;
    }
    return line;
  }

  public static void logDebug(String tag, String msg)
  {
    if ((AppConfig.isDebug) && (!TextUtils.isEmpty(msg)))
      Log.d(tag, msg);
  }

  public static int logError(Exception e, String msg)
  {
    // Unlike logDebugWithLine, both skip cases return -1, whether debug is off or there is nothing
    // to log.
    int line = -1;
    if (AppConfig.isDebug)
    {
      StackTraceElement[] stack = e.getStackTrace();
      if ((!TextUtils.isEmpty(msg)) && (stack != null) && (stack.length != 0) && (AppConfig.isDebug))
      {
        Log.e(stack[0].getMethodName(), "[ " + stack[0].getFileName() + " ],[ line " + stack[0].getLineNumber() + " ],[ " + msg + " ]");
        line = stack[0].getLineNumber();
      }
    }
    return line;
  }
}
