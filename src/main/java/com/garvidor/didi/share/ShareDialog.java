/*
 * Shows a two-row list dialog that offers a Weibo share through the Umeng API and a WeChat text
 * share through the WeChat SDK. onCreate fills items and binds them to a ShareItemAdapter, and
 * onItemClick dismisses the dialog and branches on the row position. The Weibo row posts the
 * stored Weibo text, or a default, and ShareResultListener receives the outcome. The WeChat row
 * checks the installed WeChat app, then opens an editable prompt whose send button is handled by
 * WeChatTextSendListener through weChatApi. WXEntryActivity later reads the static sharing flag.
 */
package com.garvidor.didi.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.AppConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.api.a.l;
import com.umeng.api.a.o;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements
    AdapterView.OnItemClickListener {

  public ShareDialog(Context c) {
    super(c);
    this.context = c;
    MobclickAgent.e(c);
    String shareUrl = MobclickAgent.c(c, "SHARE_URL");
    // apiBaseUrl is static, so a non-empty SHARE_URL value that differs from it replaces the base
    // URL for the whole app; an empty value leaves it unchanged.
    if(!android.text.TextUtils.isEmpty(shareUrl) && !AppConfig.apiBaseUrl.equals(shareUrl)) {
			AppConfig.apiBaseUrl =  shareUrl;
		}
  }

  Context context;
  private TextView titleView;
  private ListView listView;
  
  private List<ShareItem> items = new ArrayList<ShareItem>();

  /**
   * Appends the current time in milliseconds to type, or returns the time alone when type is null;
   * for example, type text at 123456 ms gives text123456. Two calls in the same millisecond return
   * equal strings.
   */
  static String buildTransaction(final String type) {
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis(); 
  }

  @Override
  public void cancel() {
    // After the base cancel, empties the item list, which the adapter also holds, and drops both
    // references.
    super.cancel();

    if (listView != null) {
      listView = null;
    }

    if (items != null) {
      items.clear();
      items = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    MobclickAgent.d(this.context);
    setContentView(R.layout.share_dialog);

    appConfig = ConfigStore.getInstance(context);
    appContext=context.getApplicationContext();
    // Row order matters: position 0 is Weibo and position 1 is WeChat, matching the cases in
    // onItemClick.
    items.add(new ShareItem(context.getString(R.string.share_to_weibo),
        R.drawable.share_weibo));
    items.add(new ShareItem(context.getString(R.string.share_to_weixin),
    R.drawable.share_weixin));
    
    titleView = (TextView) findViewById(R.id.share_title);
    titleView.setText(R.string.share_bar_title);
    listView = (ListView) findViewById(R.id.share_list);

    // A cache color hint of 0 is transparent, which keeps the list from painting a solid
    // background while scrolling.
    listView.setCacheColorHint(0);
    listView.setItemsCanFocus(false);
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setOnItemClickListener(this);
    listView.setAdapter(new ShareItemAdapter(this.context, items));
  }

  String repeatedTag = "repeated";
  
  /**
   * WXEntryActivity.onResp reads this to choose which success event to log; the WeChat branch
   * below sets it to false.
   */
  public static boolean sharing;
  
	/**
	 * Created with the dialog; ShareDialogHandler only keeps a reference back to it.
	 */
	Handler handler = new ShareDialogHandler(this);

	ConfigStore appConfig;
	private Context appContext;

	/**
	 * 友盟分享监听
	 */
	o umengListener = new ShareResultListener(this);

	IWXAPI weChatApi;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The list dialog closes before any branch runs, so the toast or prompt that follows appears
    // on its own.
    dismiss();

    switch (position) {
      case 0:
        MobclickAgent.onEvent(this.context, "c_more_share_weibo");
		// An empty stored Weibo text falls back to the share_default_text resource.
		if (TextUtils.isEmpty(appConfig.getWeiboSns())) {
			l.a(this.context,this.context.getString(R.string.share_default_text), umengListener);
        } else {
			l.a(this.context, appConfig.getWeiboSns(), umengListener);
        }
        break;

      case 1:
      	MobclickAgent.onEvent(this.context, "c_more_share_weixin");
		sharing = false;
    	// A new IWXAPI is created and registered on every WeChat click and kept in weChatApi,
    	// where WeChatTextSendListener sends through it.
    	weChatApi = WXAPIFactory.createWXAPI(this.context, AppConfig.wechatAppId, true);
		weChatApi.registerApp(AppConfig.wechatAppId);
		// If either check fails, a toast is shown and the method returns before any prompt is
		// built.
		if(!weChatApi.isWXAppInstalled()) {
			Toast.makeText(this.context, "抱歉在您的手机未检测到微信软件", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!weChatApi.isWXAppSupportAPI()) {
			Toast.makeText(this.context, "抱歉您的微信版本不支持分享功能", Toast.LENGTH_SHORT).show();
			return;
		}
		final EditText inputServer = new EditText(this.context);
		inputServer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The prompt is prefilled from the same stored Weibo text, or from
		// share_weixin_default_text when that is empty, and the user can edit it before sending.
		if (TextUtils.isEmpty(appConfig.getWeiboSns())) 
			inputServer.setText(this.context.getString(R.string.share_weixin_default_text));
        else 
        	inputServer.setText(appConfig.getWeiboSns());

		Context c = this.context;
		String title=this.context.getString(R.string.system_tip_title);
		String positiveText=this.context.getString(R.string.share_bar_title);
		String negativeText=this.context.getString(R.string.system_negative_btn_text);
		DialogInterface.OnClickListener clickEvent= new WeChatTextSendListener(this,inputServer);
		// No prompt is shown when the context is a finishing Activity, since an AlertDialog needs
		// a live window to attach to.
		if (c instanceof Activity && ((Activity) c).isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle(title);
		builder.setView(inputServer);
		builder.setPositiveButton(positiveText, clickEvent);
		// The negative button has no listener, so it only closes the prompt.
		builder.setNegativeButton(negativeText, null);
		builder.create().show();
		

        break;

      default:
		break;
    }
  }

  @Override
  protected void onStart() {
	  super.onStart();
  }
	
  @Override
  protected void onStop() {
	  super.onStop();
  }

}
