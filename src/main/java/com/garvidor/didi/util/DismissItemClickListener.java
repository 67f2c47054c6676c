package com.garvidor.didi.util;

import android.view.View;
import android.widget.AdapterView;

final class DismissItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectionPopup owner;

  private DismissItemClickListener(SelectionPopup paramSelectionPopup)
  {
    this.owner = paramSelectionPopup;
  }

  /**
   * The byte argument is ignored and only forwards to the private constructor.
   */
  DismissItemClickListener(SelectionPopup paramSelectionPopup, byte paramByte)
  {
    this(paramSelectionPopup);
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The popup closes on any pick. The chosen position is not used here.
    if (this.owner.popup.isShowing())
      this.owner.popup.dismiss();
  }
}
