/*
 * Sends the appraisal from the plain form through shareHelper. Unless the screen was opened from
 * the list, it then closes with result 201.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.view.View;
import com.umeng.analytics.MobclickAgent;

/**
 * 评价界面提交按钮
 */
final class AppraiseSubmitSimpleListener implements View.OnClickListener {

	final PassengerAppraiseActivity activity;

	AppraiseSubmitSimpleListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 是否无司机
		int noDriver = 0;
		// 评分为差评
		if (activity.rating == -1) {
			// Rating -1, set by both the bad choice and the no-driver choice, sends the fixed
			// no-driver comment with noDriver 1 and ignores commentEdit.
			noDriver = 1;
			activity.comment = "司机没来接我";
		} else {
			activity.comment = activity.commentEdit.getText().toString();
		}

		try {
			activity.shareHelper.submitComment(activity.userStore.getPhoneNumber(),
					activity.userStore.getCode(), activity.orderId, activity.rating, activity.comment,
					activity.mode, noDriver);

			// When isFromList is true this listener leaves the screen open.
			// AppraiseSubmitResultHandler is where that case opens TaxiListActivity.
			if (!activity.isFromList) {
				if (!activity.waitViewIdea) {
					activity.cancelOrder();
				}
				Intent intent = new Intent(activity, PassengerMainActivity.class);
				activity.setResult(201, intent);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Logged even when submitComment throws, because the catch above swallows the exception.
		MobclickAgent.onEvent(activity, "c_comment_done");
	}
}
