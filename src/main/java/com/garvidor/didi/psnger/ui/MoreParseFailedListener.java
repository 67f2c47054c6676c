/*
 * Keeps a MoreActivity reference for dialog clicks; onClick takes no action for any dialog or
 * button pressed.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreParseFailedListener
implements DialogInterface.OnClickListener
{
final MoreActivity activity;

MoreParseFailedListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
