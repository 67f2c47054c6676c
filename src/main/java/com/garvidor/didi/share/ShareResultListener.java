/*
 * Receives Weibo share outcomes for ShareDialog and acts through the dialog's context and
 * ConfigStore. An error whose message equals the dialog's repeatedTag, or a REPEATED result, shows
 * the share_repeated toast. An UPDATED result logs a success event, records the share and shows
 * the share_success toast.
 */
package com.garvidor.didi.share;

import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.api.a.k;
import com.umeng.api.a.o;
import com.umeng.api.a.q;

final class ShareResultListener implements o {

	final ShareDialog dialog;

	ShareResultListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void a(k error) {
		// The message must be non-null for this comparison; errors with any other message are
		// dropped without feedback.
		if (error.getMessage().equals(dialog.repeatedTag)) {
			Toast.makeText(dialog.context, R.string.share_repeated, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a(q result) {
		switch (result) {
			case UPDATED:
				MobclickAgent.onEvent(dialog.context, "c_more_share_weibo_succ");
				dialog.appConfig.enableShareState();
				Toast.makeText(dialog.context, R.string.share_success, Toast.LENGTH_SHORT).show();
				break;

			case REPEATED:
				Toast.makeText(dialog.context, R.string.share_repeated, Toast.LENGTH_SHORT).show();
				break;

			// These three results cause no toast and no change of state.
			case FILE_TO_LARGE:
				break;

			case NETWORK_UNAVAILABLE:
				break;

			case SEND_TIME_EXTENDS_LIMIT:
				break;
		}
	}

}
