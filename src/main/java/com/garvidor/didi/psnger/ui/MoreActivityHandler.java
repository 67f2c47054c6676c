/*
 * Handles replies posted back to MoreActivity. Every message first closes the activity's progress
 * dialog. Messages whose what is 900 are then dispatched on arg1 to close the activity's numbered
 * dialogs, reset its state and either install a package or show a dialog. The handler reads the
 * activity's package-private fields (progressDialog, resumed, userStore), so both classes must
 * stay in the same package.
 */
package com.garvidor.didi.psnger.ui;

import android.os.Handler;
import android.os.Message;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.AppUtils;
import com.garvidor.didi.util.Logger;

final class MoreActivityHandler extends Handler {
  final MoreActivity activity;

  MoreActivityHandler(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // This runs for every message, whatever its what value, so a showing spinner closes on any
    // reply.
    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    if (AppConfig.isDebug) {
      Logger.logDebugWithLine(new Exception(), "MoreActivity msg:" + msg);
    }

    if (msg.what == 900) {
      if (msg.arg1 == 200) {
        activity.removeDialog(1);
      } else if (msg.arg1 == 6) {
        activity.removeDialog(2);
        activity.removeDialog(7);
        activity.resetState();
        // For arg1 6, obj must be non-null because toString() is called on it; its text goes to
        // installApk only after the dialogs are closed and the state is reset.
        AppUtils.installApk(activity, msg.obj.toString());
      } else if (msg.arg1 == -1 || msg.arg1 == 404) {
        activity.removeDialog(1);
        activity.removeDialog(2);
        activity.removeDialog(7);
        // The dialog is shown only while the activity reports itself resumed, but resetState runs
        // in either case.
        if (activity.resumed) {
          activity.showDialog(-1);
        }
        activity.resetState();
        if (AppConfig.isDebug) {
          Logger.logDebugWithLine(new Exception(),
              "handler :"+activity.getApplicationContext().getResources().getString(R.string.network_error));
        }
      } else if (msg.arg1 == -2) {
        activity.removeDialog(1);
        activity.removeDialog(7);

        if (activity.resumed) {
          activity.showDialog(5);
        }
        activity.resetState();
      } else if (msg.arg1 == 404) {
        // unreachable: 404 is already handled above
        activity.removeDialog(1);
        activity.userStore.setUpdateMsg(activity.getString(R.string.invalid_request));
        if (activity.resumed) {
          activity.showDialog(3);
        }
        activity.resetState();
      }
    }

  }// end of handleMessage
}
