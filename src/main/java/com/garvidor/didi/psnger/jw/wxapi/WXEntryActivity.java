/*
 * Receives the results that the WeChat SDK sends back to the app. onCreate and onNewIntent each
 * pass the incoming intent to an IWXAPI created with AppConfig.wechatAppId, and the SDK then
 * reports the outcome through onResp. On success, onResp logs a Umeng event chosen by
 * ShareDialog.sharing and records the share in ConfigStore. For every result code it shows a toast
 * and then finishes the activity.
 */
package com.garvidor.didi.psnger.jw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.share.ShareDialog;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.AppConfig;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
		api.registerApp(AppConfig.wechatAppId);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return the newest intent; api was already
		// created in onCreate, which runs before any onNewIntent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	
	private IWXAPI api;

	@Override
	public final void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case 0:
			// ShareDialog.sharing is a static flag that ShareDialog's WeChat branch sets to false,
			// and false selects the c_more event here.
			if(ShareDialog.sharing)
				MobclickAgent.onEvent(this, "c_wait_share_weixin_succ");
			else
				MobclickAgent.onEvent(this, "c_more_share_weixin_succ");
			result = R.string.errcode_success;
			ConfigStore store=ConfigStore.getInstance(this);
			// Only a successful response records the share state; the cancel, deny and unknown
			// branches only pick a toast text.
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

		// result holds a string resource id, so the resource overload of makeText is used; any
		// errCode not listed above falls to errcode_unknown.
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		finish();
	}

}
