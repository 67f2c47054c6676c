package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class FeedbackDismissListener
  implements DialogInterface.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackDismissListener(FeedbackActivity paramFeedbackActivity)
  {
    this.activity = paramFeedbackActivity;
  }

  /**
   * Does nothing; the dialog dismisses itself after a button click.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
