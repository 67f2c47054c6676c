/*
 * Closes the owning SelectionPopup on any touch event the popup intercepts.
 */
package com.garvidor.didi.util;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener
  implements View.OnTouchListener
{
  final SelectionPopup owner;

  DismissTouchListener(SelectionPopup owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (this.owner.popup.isShowing())
      this.owner.popup.dismiss();
    // Returning false leaves the event unconsumed, so the popup and its grid still receive the
    // touch.
    return false;
  }
}
