/*
 * Covers the phone-and-SMS-code login screen. open() reaches it the way a logged-out user would,
 * and the helpers type into its fields and press its buttons. sendCode() holds each test until the
 * code request has answered and the countdown has begun, then asks the test server for the code it
 * issued. The tests cover a full login that leaves the user logged in, and the checks that refuse
 * a bad name, a bad phone number, a bad code or an unreachable server.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.garvidor.didi.psnger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Register / log in with phone and SMS code. */
public class LoginTest extends AppTestBase {

    PassengerMainActivity main;
    PassengerRegisterLoginActivity login;

    /** The main screen, not logged in: "order now" opens login. */
    private void open() {
        // Passing false opens the main screen without a logged-in user, so "order now" leads to
        // the login screen and not to booking.
        main = mainScreen(false);
        main.findViewById(R.id.order_now_button).performClick();
        // The login activity is built from the intent that the main screen queued, so any extras
        // it carries reach the login screen as they would on a device.
        login = Robolectric.buildActivity(PassengerRegisterLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Sends the code and lets its reply through (it shows nothing) before the bind can be sent. */
    private String sendCode(String phone) throws Exception {
        type(R.id.edit_pp_phone, phone);
        login.findViewById(R.id.send_verify_code).performClick();
        // The update clause sleeps 10 ms between checks, so the loop waits for a message with what
        // 0 on the login handler for up to 10 s of wall-clock time and then fails the assertion.
        for (long end = System.currentTimeMillis() + 10000; !login.handler.hasMessages(0); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // idle() runs what is queued on the main looper, letting the reply to the code request
        // take effect before the code is bound.
        idle();
        return server.codeFor(phone);
    }

    private void commit(String name) {
        type(R.id.edit_pp_name, name);
        login.findViewById(R.id.commit_reg_login).performClick();
    }

    @Test
    public void logsInWithSmsCodeAndOpensMainScreen() throws Exception {
        open();
        fix(116.3975, 39.9087);
        Button send = (Button) login.findViewById(R.id.send_verify_code);
        String code = sendCode("13800138000");
        // While the countdown runs, the send button shows a number followed by 秒 and stays
        // disabled, so the code cannot be requested twice.
        assertTrue(send.getText().toString().matches("\\d+秒"));
        assertFalse(send.isEnabled());
        type(R.id.edit_verify_code, code);
        ((RadioButton) login.findViewById(R.id.female)).setChecked(true);
        commit("李四");
        waitFor(() -> login.isFinishing());
        assertEquals(PassengerMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store().isLoggedIn());
        assertEquals("13800138000", store().getPhoneNumber());
        assertEquals(code, store().getCode());
        Map<String, Object> p = server.passenger("13800138000");
        assertEquals("李四", p.get("name"));
        assertEquals(1, p.get("sex"));
        // The passenger's position is the one from the fix() call above, which the server stored
        // when the account was bound.
        assertEquals(39.9087, (Double) p.get("lat"), 1e-4);
        assertEquals(116.3975, (Double) p.get("lng"), 1e-4);
        // Moving the main looper on by 60 s lets the countdown run out; the button then shows its
        // original label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // The same main screen now finds a logged-in user, so "order now" opens booking instead of
        // login.
        main.findViewById(R.id.order_now_button).performClick();
        assertEquals(BookingTaxiActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameMustBeGivenAndNotDigits() {
        open();
        commit("");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        commit("12345");
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        // Both refused names leave step at 0, so nothing moved past the first stage.
        assertEquals(0, login.step);
        login.findViewById(R.id.close_reg_login).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeOrNoServerIsRefused() throws Exception {
        open();
        // Whatever code the server really sent, this picks a different one: "1111" if it sent
        // "0000", and "0000" otherwise.
        type(R.id.edit_verify_code, sendCode("13900139000").equals("0000") ? "1111" : "0000");
        commit("王五");
        // The refusal clears the progress dialog, so the next commit can show the network error on
        // its own.
        waitFor(() -> "手机号绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.progressDialog.isShowing());
        // With the server stopped, the same commit fails to connect, which gives a different toast
        // than the wrong-code refusal did.
        server.stop();
        commit("王五");
        waitFor(() -> "网络连接失败,请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(store().isLoggedIn());
    }

    @Test
    public void phoneAndCodeFieldsEnableTheirButtons() {
        open();
        Button send = (Button) login.findViewById(R.id.send_verify_code);
        Button commit = (Button) login.findViewById(R.id.commit_reg_login);
        // Ten digits keep the send button disabled, and adding a letter also shows the
        // eleven-digit hint.
        type(R.id.edit_pp_phone, "1380013800");
        assertFalse(send.isEnabled());
        type(R.id.edit_pp_phone, "1380013800a");
        assertFalse(send.isEnabled());
        assertEquals("请正确输入11位手机号", ShadowToast.getTextOfLatestToast());
        // Any eleven digits enable the button, but the format is only checked on click, so a
        // number starting with 2 or made of all ones is refused there.
        type(R.id.edit_pp_phone, "23800138000");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_pp_phone, "11111111111");
        send.performClick();
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, login.step);
        // The commit button is enabled only by exactly four digits: "123" leaves it off, "1234"
        // turns it on, and "12a4" turns it off again and shows a toast.
        type(R.id.edit_verify_code, "123");
        assertFalse(commit.isEnabled());
        type(R.id.edit_verify_code, "1234");
        assertTrue(commit.isEnabled());
        type(R.id.edit_verify_code, "12a4");
        assertFalse(commit.isEnabled());
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
