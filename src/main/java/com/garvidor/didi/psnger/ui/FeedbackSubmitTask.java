/*
 * Builds the feedback query from the stored phone number, the code, type 1 and the trimmed,
 * URL-encoded message, then issues a GET whose reply goes to the activity's message handler. This
 * runs on a worker thread started by the click listener.
 */
package com.garvidor.didi.psnger.ui;

import android.text.TextUtils;

import java.net.URLEncoder;

import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.net.HttpRequester;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.AppUtils;
import com.garvidor.didi.util.Logger;

final class FeedbackSubmitTask
  implements Runnable
{
  final FeedbackActivity activity;

  private FeedbackSubmitTask(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The package-visible entry point. The byte value is ignored and only selects this overload.
   */
  FeedbackSubmitTask(FeedbackActivity activity, byte ignored)
  {
    this(activity);
  }

  public final void run()
  {
    HttpRequester requester = new DefaultHttpRequester();
    String phoneParams = AppUtils.appendParam("", "phone", this.activity.userConfig.getPhoneNumber());
    String codeParams = AppUtils.appendParam(phoneParams, "code", this.activity.userConfig.getCode());
    String typeParams = AppUtils.appendParam(codeParams, "type", "1");
    // Only the message is URL-encoded. The one-argument URLEncoder.encode uses the platform
    // default charset.
    String params = AppUtils.appendParam(typeParams, "message", URLEncoder.encode(this.activity.messageEdit.getText().toString().trim()));
    String url = AppConfig.apiBaseUrl + "Feedback?" + params;
    // A non-empty service URL from the user config replaces the built-in base, and both are
    // followed by the same Feedback path and query.
    if (!TextUtils.isEmpty(this.activity.userConfig.getServiceUrl()))
      url = this.activity.userConfig.getServiceUrl() + "Feedback?" + params;
    // The query carries the phone number and code, so only the endpoint is logged
    if (AppConfig.isDebug)
      Logger.logDebugWithLine(new Exception(), "feedback_url:" + url.substring(0, url.indexOf('?')));
    requester.get(this.activity.messageHandler, url);
  }
}
