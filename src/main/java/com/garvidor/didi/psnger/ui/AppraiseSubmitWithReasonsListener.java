/*
 * Sends the appraisal from the form with reason checkboxes. When rating is -1 the comment is built
 * from the checked reasons, then everything goes out through shareHelper.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.view.View;
import com.umeng.analytics.MobclickAgent;

final class AppraiseSubmitWithReasonsListener implements View.OnClickListener {

	final PassengerAppraiseActivity activity;
	
	AppraiseSubmitWithReasonsListener(PassengerAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// noDriver becomes 1 only when ratingOne is checked. For any rating other than -1, comment
		// keeps whatever value it already holds.
		int noDriver = 0;
		// 如果是差评
		if (activity.rating == -1) {
			// 第一项被选中
			if (activity.ratingOne.isChecked()) {
				noDriver = 1;// 有该选项则为是无司机
				activity.comment = "司机没来接我";
			}
			// 第二项被选中
			if (activity.ratingTwo.isChecked()) {
				// The checks run in order and each one overwrites comment, so the last checked
				// item wins. With items two and three both checked, the third text is sent.
				activity.comment = "司机态度不好";
			}

			// 第三项被选中
			if (activity.ratingThree.isChecked()) {
				activity.comment = "不是正规出租车";
			}

			// 第四项被选中
			if (activity.ratingFour.isChecked()) {
				activity.comment = activity.contactEdit.getText().toString();
			}
		}

		try {
			activity.shareHelper.submitComment(activity.userStore.getPhoneNumber(),
					activity.userStore.getCode(), activity.orderId, activity.rating, activity.comment,
					activity.mode, noDriver);

			// When not opened from the list, the screen returns result 201 to its caller.
			// cancelOrder runs first unless waitViewIdea is set.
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
		
		// Logged whether or not submitComment threw.
		MobclickAgent.onEvent(activity, "c_comment_done");
	}

}
