/*
 * Sends the prompt's text to WeChat when the prompt's positive button is pressed. The text is
 * wrapped in a WXTextObject, then in a WXMediaMessage, then in a SendMessageToWX.Req that is sent
 * through the dialog's weChatApi. The SDK's reply later reaches WXEntryActivity.onResp.
 */
package com.garvidor.didi.share;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

final class WeChatTextSendListener implements DialogInterface.OnClickListener {

	final ShareDialog dialog;

	private final EditText textInput;

	WeChatTextSendListener(ShareDialog dialog, EditText textInput) {
		this.dialog = dialog;
		this.textInput = textInput;
	}

	/**
	 * The dialog parameter is the prompt and hides the ShareDialog field, so the field is reached
	 * as this.dialog; its weChatApi is already set, because ShareDialog creates it before building
	 * the prompt.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String text = textInput.getText().toString();
		// Empty input sends nothing, and the prompt simply closes.
		if (text == null || text.length() == 0) {
			return;
		}
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "text" followed by the current millisecond count, so a request gets a
		// tag such as text123456.
		req.transaction = ShareDialog.buildTransaction("text");
		req.message = msg;
		req.scene = 0;

		// 调用api接口发送数据到微信
		this.dialog.weChatApi.sendReq(req);
	}

}
