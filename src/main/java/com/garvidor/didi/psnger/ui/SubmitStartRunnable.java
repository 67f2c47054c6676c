/*
 * Locks the send button while a booking request is in flight by disabling it and showing a
 * submitting label. SubmitResetRunnable reverses this when the booking fails.
 */
package com.garvidor.didi.psnger.ui;

final class SubmitStartRunnable
  implements Runnable
{
  final BookingTaxiFieldClickListener clickListener;

  SubmitStartRunnable(BookingTaxiFieldClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public final void run()
  {
    this.clickListener.activity.sendButton.setEnabled(false);
    this.clickListener.activity.sendButton.setText("正在提交...");
  }
}
