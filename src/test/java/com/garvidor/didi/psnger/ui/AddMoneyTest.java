/*
 * Drives the two add-money screens as the main screen starts them for result with request 100. The
 * tests check which amounts are shown, what the store and the server record after confirm, and
 * that results 101 and 102 reach the main screen's orderType. Refusals show as toasts, and cancel
 * or back return -100. start prepares login, order and stored tip and time, then launches through
 * main so the request intent can be replayed. sent waits for the screen to close and relays its
 * result.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.garvidor.didi.psnger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** The two add-money screens, started as the main screen would (request 100). */
public class AddMoneyTest extends AppTestBase {

    PassengerMainActivity main;
    Intent request;

    /** Logged in with an order 1001 on the server (or none), tip and time stored, the screen started from main. */
    <T extends Activity> T start(Class<T> screen, boolean order, int tip, int time) throws Exception {
        loggedIn("13800000001");
        // When order is false, id 1001 is stored without placing any order, so the server has
        // nothing under it; the refusal test relies on this.
        String orderId = order ? placeOrder() : "1001";
        main = mainScreen(false);
        store().setOrderId(orderId);
        store().setTip(tip);
        store().setTime(time);
        main.startActivityForResult(new Intent(main, screen), 100);
        // The intent main started is taken back so the screen is built from exactly it, and so
        // sent can later return a result against the same request.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    void sent(Activity a, int result) throws Exception {
        // Confirm sends its request off the UI thread, so the screen only finishes after the
        // looper has been run for a while.
        waitFor(a::isFinishing);
        assertEquals(result, shadowOf(a).getResultCode());
        shadowOf(main).receiveResult(request, result, shadowOf(a).getResultIntent());
        // The main screen sets orderType to 1 only for result 101; 102 (and any other result)
        // leaves it at 0.
        assertEquals(result == 101 ? 1 : 0, main.orderType);
    }

    @Test
    public void bookedOrderRecallHidesLowerAmountsAndReturns101() throws Exception {
        AddMoneyActivity a = start(AddMoneyActivity.class, true, 10, 10);
        // With a stored tip of 10, the zero and five options are hidden while ten stays visible.
        assertEquals(View.GONE, a.findViewById(R.id.zero).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.five).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ten).getVisibility());
        a.findViewById(R.id.twenty).performClick();
        assertEquals(20, store().getTip());
        a.findViewById(R.id.confirm).performClick();
        sent(a, 101);
        String orders = driver("orders");
        // The server's order record is expected to carry the new tip of 20 and one recall.
        assertTrue(orders, orders.contains("\"tip\":20") && orders.contains("\"recalls\":1"));
    }

    @Test
    public void orderNowRecallStoresAmountAndWaitReturns102() throws Exception {
        CurrentAddMoneyActivity a = start(CurrentAddMoneyActivity.class, true, 0, 10);
        // Both choices are made before confirm; the store is only checked after confirm.
        a.findViewById(R.id.btnFifteen).performClick();
        a.findViewById(R.id.btnThrityYuan).performClick();
        a.findViewById(R.id.btnConfirm).performClick();
        assertEquals(20, store().getTip());
        assertEquals(30, store().getTime());
        sent(a, 102);
        String orders = driver("orders");
        assertTrue(orders, orders.contains("\"tip\":20") && orders.contains("\"wait\":\"30\""));
    }

    @Test
    public void refusalsShownThenCancelOrBackReturnMinus100() throws Exception {
        AddMoneyActivity a = start(AddMoneyActivity.class, false, 0, 10);
        a.findViewById(R.id.confirm).performClick();
        // The stored id has no order on the server, so the reply is a refusal toast and the screen
        // stays open.
        waitFor(() -> "订单无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        new AddMoneyHandler(a).handleMessage(new Message()); // a reply with no body
        assertEquals("网络连接失败,请稍候重试!", ShadowToast.getTextOfLatestToast());
        // Cancel sets -100 at once, with no request or wait.
        a.findViewById(R.id.cancel).performClick();
        assertEquals(-100, shadowOf(a).getResultCode());
        CurrentAddMoneyActivity c = start(CurrentAddMoneyActivity.class, true, 0, 10);
        // A bad stored code makes the server refuse the confirm from the second screen.
        store().setCode("bad");
        c.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "验证码过期".equals(ShadowToast.getTextOfLatestToast()));
        // The back key gives the same -100 result as cancel.
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(-100, shadowOf(c).getResultCode());
    }
}
