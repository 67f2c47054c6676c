package com.garvidor.didi.psnger.ui;

import android.content.DialogInterface;

final class MoreDialogNoopListener3
implements DialogInterface.OnClickListener
{
final MoreActivity activity;

MoreDialogNoopListener3(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
