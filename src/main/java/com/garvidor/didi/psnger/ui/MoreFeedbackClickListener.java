/*
 * On click, logs the "c_more_feedback" analytics event and starts FeedbackActivity; the
 * MoreActivity is not finished, so it stays underneath.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MoreFeedbackClickListener
implements View.OnClickListener
{
final MoreActivity activity;

MoreFeedbackClickListener(MoreActivity activity)
{
this.activity = activity;
}

@Override
public final void onClick(View v)
{
MobclickAgent.onEvent(this.activity, "c_more_feedback");
Intent intent = new Intent();
intent.setClass(this.activity, FeedbackActivity.class);
this.activity.startActivity(intent);
}
}
