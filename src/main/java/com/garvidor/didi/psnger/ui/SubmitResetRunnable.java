/*
 * Restores the send button after a failed booking by putting back its submit label and enabling it
 * again, which undoes SubmitStartRunnable.
 */
package com.garvidor.didi.psnger.ui;

final class SubmitResetRunnable
  implements Runnable
{
  final BookingTaxiHandler handler;

  SubmitResetRunnable(BookingTaxiHandler handler)
  {
    this.handler = handler;
  }

  public final void run()
  {
    this.handler.activity.sendButton.setText("提   \t   交");
    this.handler.activity.sendButton.setEnabled(true);
  }
}
