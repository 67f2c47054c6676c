package com.garvidor.didi.psnger.jw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.share.ShareDialog;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.AppConfig;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;
import com.umeng.a.a_2;

/**
 * Receives responses sent back from WeChat. Each one shows a toast and then closes this activity.
 */
public class WXEntryActivity extends Activity implements f{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = n.a(this, AppConfig.wechatAppId, false);
		api.a(AppConfig.wechatAppId);
        api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest intent before it is passed on.
		setIntent(intent);
        api.a(intent, this);
	}
	
	private e api;

	@Override
	public final void a(b resp) {
		int result = 0;
		// Codes 0, -2 and -4 each get their own message; any other value gets the unknown one.
		switch (resp.a) {
		case 0:
			// ShareDialog.sharing picks which of two event names is recorded.
			if(ShareDialog.sharing)
				a_2.b(this, "c_wait_share_weixin_succ");
			else
				a_2.b(this, "c_more_share_weixin_succ");
			result = R.string.errcode_success;
			// Only a successful share enables the share state.
			ConfigStore store=ConfigStore.getInstance(this);
			store.enableShareState();
			break;
		case -2:
			result = R.string.errcode_cancel;
			break;
		case -4:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		finish();
	}

}
