/*
 * A dialog button listener for the feedback screen whose click does nothing, so pressing the
 * button only closes the dialog.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class FeedbackDismissListener
  implements DialogInterface.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackDismissListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
