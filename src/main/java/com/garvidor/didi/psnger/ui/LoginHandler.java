/*
 * Handles request replies for PassengerRegisterLoginActivity on the thread whose Looper was
 * current when it was built, choosing its action by activity.step. In step 1 it only shows the
 * network failure toast, and only when the reply is missing or equals the network failure text. In
 * step 2 it parses the reply as a JsonResponse. Errno 0 marks the user logged in, stores the phone
 * number and code, and opens PassengerMainActivity. Any other errno, a parse error or a missing
 * reply shows a toast instead.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.garvidor.didi.util.JsonResponse;

import com.umeng.analytics.MobclickAgent;
import org.json.JSONException;

//用来处理注册和登陆的两次请求结果
final class LoginHandler extends Handler{

    final PassengerRegisterLoginActivity activity;
    LoginHandler(PassengerRegisterLoginActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
         // A usable step 1 reply gets no handling here, and a step other than 1 or 2 does nothing
         // at all.
         if (activity.step == 1 && (msg.obj == null || msg.obj.toString().equals("网络连接失败,请稍候重试!"))) {
             Toast
                     .makeText(activity.getApplicationContext(),
                             "网络连接失败,请稍候重试!", Toast.LENGTH_LONG)
                     .show();
         } else if (activity.step == 2){
             if (msg.obj != null && !msg.obj.toString().equals("网络连接失败,请稍候重试!")) {
                 try {
                     JsonResponse response = new JsonResponse(msg.obj.toString());
                     int errno = response.getErrno();
                     if (errno == 0) {
                         MobclickAgent.onEvent(activity, "c_login_finish_succ");
                         // progressDialog is dismissed on every step 2 path, so it must exist
                         // before a step 2 reply arrives.
                         activity.progressDialog.dismiss();
                         // 同时保存手机号和验证码
                         activity.userStore.markLoggedIn();
                         // The stored phone number and code come from the edit fields at reply
                         // time, trimmed, not from the sent request.
                         activity.userStore.setPhoneNumber(activity.phoneEdit.getText().toString().trim());
                         activity.userStore.setCode(activity.codeEdit.getText().toString().trim());
                         activity.intent = new Intent(
                                 activity, PassengerMainActivity.class);
                         activity.startActivity(activity.intent);
                         // finish removes this screen from the back stack, so Back from the main
                         // screen does not return to login.
                         activity.finish();
                     } else {
                         // A nonzero errno is reported as a phone binding failure whatever its
                         // value.
                         activity.progressDialog.dismiss();
                         // 绑定错误，提示手机号码绑定失败
                         Toast toast = Toast.makeText(activity, "手机号绑定失败",
                                 Toast.LENGTH_LONG);
                         toast.setGravity(Gravity.CENTER, 0, 0);
                         toast.show();
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                     // A reply that fails to parse looks to the user like a network failure.
                     activity.progressDialog.dismiss();
                     Toast.makeText(activity.getApplicationContext(),
                             "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
                 }
             } else {
                 Toast.makeText(activity.getApplicationContext(),
                         "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
                 activity.progressDialog.dismiss();
             }
         }
    }
}
