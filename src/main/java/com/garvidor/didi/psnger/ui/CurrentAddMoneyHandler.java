/*
 * Handles the reply to an add-money request on the UI thread. It dismisses any progress dialog,
 * then reads an error code from the JSON body. Code 0 returns result 102 with type 0 to the caller
 * and finishes. Codes 1, 2, 3, 5, 7 and 8 each show their own toast. A null body, or one equal to
 * the network-failure text, shows that text instead. A JSON parse error shows a send-failure
 * toast.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

import com.garvidor.didi.util.JsonResponse;

final class CurrentAddMoneyHandler extends Handler
{
    final CurrentAddMoneyActivity activity;

    CurrentAddMoneyHandler(CurrentAddMoneyActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (this.activity.progressDialog != null)
            this.activity.progressDialog.dismiss();
        try
        {
            // A body equal to the text the else branch shows is treated as no response and is not
            // parsed.
            if (msg.obj != null && !msg.obj.toString().equals("网络连接失败,请稍候重试!"))
            {
                // Codes with no branch here, such as 4 or 6, show nothing and leave the activity
                // open.
                int errorCode = new JsonResponse(msg.obj.toString()).getErrorCode();
                if (errorCode == 0)
                {
                    Intent intent = new Intent(this.activity, PassengerMainActivity.class);
                    intent.putExtra("type", 0);
                    this.activity.setResult(102, intent);
                    this.activity.finish();
                }
                else if (errorCode == 1)
                {
                    Toast.makeText(this.activity.getApplicationContext(), "请求失败", Toast.LENGTH_LONG).show();
                }
                else if (errorCode == 2)
                    Toast.makeText(this.activity.getApplicationContext(), "验证码过期", Toast.LENGTH_LONG).show();
                else if (errorCode == 3)
                    Toast.makeText(this.activity.getApplicationContext(), "系统出现问题", Toast.LENGTH_LONG).show();
                else if (errorCode == 5)
                    Toast.makeText(this.activity.getApplicationContext(), "手机号禁用", Toast.LENGTH_LONG).show();
                else if (errorCode == 7)
                    Toast.makeText(this.activity.getApplicationContext(), "重叫次数过多", Toast.LENGTH_LONG).show();
                else if (errorCode == 8)
                    Toast.makeText(this.activity.getApplicationContext(), "订单无效", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this.activity.getApplicationContext(), "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), "发送失败", Toast.LENGTH_LONG).show();
        }
    }
}
