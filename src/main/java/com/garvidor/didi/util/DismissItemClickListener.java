/*
 * Closes the owning SelectionPopup when any grid item is tapped, whichever item it was.
 */
package com.garvidor.didi.util;

import android.view.View;
import android.widget.AdapterView;

final class DismissItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectionPopup owner;

  private DismissItemClickListener(SelectionPopup owner)
  {
    this.owner = owner;
  }

  /**
   * The byte argument is ignored. It only gives this package-visible constructor a signature
   * distinct from the private one.
   */
  DismissItemClickListener(SelectionPopup owner, byte ignored)
  {
    this(owner);
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (this.owner.popup.isShowing())
      this.owner.popup.dismiss();
  }
}
