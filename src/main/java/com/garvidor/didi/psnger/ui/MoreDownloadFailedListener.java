/*
 * Dialog click listener for MoreActivity; its onClick ignores both arguments and returns at once,
 * doing nothing.
 */
package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreDownloadFailedListener
implements DialogInterface.OnClickListener
{
final MoreActivity activity;

MoreDownloadFailedListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
