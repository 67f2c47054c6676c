/*
 * Dialog click listener bound to a MoreActivity; pressing any button runs the empty onClick and
 * nothing more.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreUpdateMessageListener
implements DialogInterface.OnClickListener
{
final MoreActivity activity;

MoreUpdateMessageListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
