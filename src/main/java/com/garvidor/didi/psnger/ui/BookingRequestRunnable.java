/*
 * Carries a booking submission's coordinates off the UI thread and passes them, with the activity,
 * to one of the activity's two static send methods. The field click listener starts it only after
 * the input checks pass.
 */
package com.garvidor.didi.psnger.ui;

/**
 * Runs on a worker thread. orderType 1 uses sendBookingOrder; every other value uses
 * sendOrder.
 */
final class BookingRequestRunnable
  implements Runnable
{
	/**
	 * Only used to reach the activity. orderType is read when run executes, not when the task is
	 * built, so a change in between selects the other send method.
	 */
	final BookingTaxiFieldClickListener owner;
    private final float lng;
    private final float lat;

  BookingRequestRunnable(BookingTaxiFieldClickListener clickListener, float lng, float lat)
  {
    this.owner = clickListener;
    this.lng = lng;
    this.lat = lat;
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
