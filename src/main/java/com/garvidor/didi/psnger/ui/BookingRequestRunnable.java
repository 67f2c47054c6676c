package com.garvidor.didi.psnger.ui;

/**
 * Runs on a worker thread. orderType 1 uses sendBookingOrder; every other value uses
 * sendOrder.
 */
final class BookingRequestRunnable
  implements Runnable
{
	final BookingTaxiFieldClickListener owner;
    private final float lng;
    private final float lat;

  BookingRequestRunnable(BookingTaxiFieldClickListener paramClickListener, float paramFloat1, float paramFloat2)
  {
    this.owner = paramClickListener;
    this.lng = paramFloat1;
    this.lat = paramFloat2;
  }

  public final void run()
  {
    if (this.owner.activity.orderType == 1)
    {
      BookingTaxiActivity.sendBookingOrder(this.owner.activity, this.lng, lat);
      return;
    }
    BookingTaxiActivity.sendOrder(this.owner.activity, this.lng, lat);
  }
}
