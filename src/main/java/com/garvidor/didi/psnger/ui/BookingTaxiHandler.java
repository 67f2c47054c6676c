/*
 * Handles messages for the booking screen on the UI thread, and clears the activity's busy flag
 * first for each one. Message 3010 shows a location-failure toast. 905 writes a time string into
 * timeEdit. 900 carries a booking reply. On status 200 the reply goes to OrderCreator and the
 * activity returns a result and finishes. Otherwise the result code selects the error text, the
 * send button is restored and the error dialog is rebuilt and shown.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.JsonResponse;

final class BookingTaxiHandler extends Handler
{
    final BookingTaxiActivity activity;

    BookingTaxiHandler(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Cleared even for message codes that no case handles, so any message ends the busy state
        // set on submit.
        this.activity.busy = false;
        switch (msg.what)
        {
        default:
            return;
        case 3010:
            Toast.makeText(this.activity, R.string.loc_failed, Toast.LENGTH_LONG).show();
            return;
        case 905:
            if (msg.obj != null)
            {
                String str = msg.obj.toString();
                // An empty string, or one containing 明天 or 后天, only loses its first '0' if that
                // '0' is at index 3. Any other string only loses a leading '0', so "08:30" becomes
                // "8:30".
                if ((TextUtils.isEmpty(str)) || (str.indexOf("明天") >= 0) || (str.indexOf("后天") >= 0))
                {
                    if (str.indexOf("0") == 3)
                        str = str.replaceFirst("0", "");
                }
                else if (str.indexOf("0") == 0)
                {
                    str = str.replaceFirst("0", "");
                }
                this.activity.timeEdit.setText(str);
                return;
            }
            // With a null obj, break leaves the switch and timeEdit keeps its current text.
            break;
        case 900:
            // 200 is success. The order id is stored when a body exists, and then the activity
            // finishes with result 101 for a booked order, 102 otherwise.
            if (msg.arg1 == 200)
            {
                if (msg.obj != null)
                {
                    new OrderCreator(this.activity, msg.obj.toString()).createOrder();
                }
                Intent intent = new Intent(this.activity, PassengerMainActivity.class);
                // The extra is 1 for orderType 1 and 0 for every other type.
                intent.putExtra("type", this.activity.orderType == 1 ? 1 : 0);
                this.activity.setResult(this.activity.orderType == 1 ? 101 : 102, intent);
                this.activity.finish();
                return;
            }
            // With no body, networkErrorText keeps whatever value it already had.
            if (msg.obj != null)
            {
                switch(new JsonResponse(msg.obj.toString()).parseResultCode())
                {
                case 5:
                    this.activity.networkErrorText = "手机号已被禁用";
                    break;
                case 4:
                    this.activity.networkErrorText = "超出服务范围";
                    break;
                case 6:
                    this.activity.networkErrorText = "时间有误,请检查!";
                    break;
                case 3:
                    this.activity.networkErrorText = "系统异常,请与公司联系!";
                    break;
                case 2:
                    this.activity.networkErrorText = "验证码过期";
                    break;
                case 1:
                    this.activity.networkErrorText = "参数错误";
                    break;
                default:
                    this.activity.networkErrorText = "网络异常，稍后请重试!";
                }
            }
            this.activity.runOnUiThread(new SubmitResetRunnable(this));
            // Removing the dialog first makes showDialog create it again instead of reshowing a
            // cached instance, so a rebuilt dialog can pick up the new error text.
            this.activity.removeDialog(-1);
            this.activity.showDialog(-1);
            return;
        }
    }
}
