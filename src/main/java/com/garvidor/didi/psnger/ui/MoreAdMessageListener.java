/*
 * Dialog click listener holding a MoreActivity; onClick ignores the dialog and the button and does
 * nothing.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreAdMessageListener
implements DialogInterface.OnClickListener
{
final MoreActivity activity;

MoreAdMessageListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
