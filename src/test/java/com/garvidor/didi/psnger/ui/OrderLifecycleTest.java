/*
 * Follows one order on the main screen from when it is placed until it is finished, cancelled or
 * timed out. order() logs in, places the order on the server and hands the main screen the booking
 * result; the driver() calls then move the order on the server side, for example driver 2 taking
 * it, moving or arriving. poll() fires the screen's scheduled status alarm and waits for its
 * effect, so every change on the server only shows after a poll. later() moves the main looper's
 * clock for the countdown and the delays; order(String) checks the server's order list, and the
 * last test swaps in its own HTTP server to send replies the test server does not produce.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.psnger.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

/** An order followed on the main screen, the stand-in playing the driver (driver 2, 李师傅). */
public class OrderLifecycleTest extends AppTestBase {
    static final String PHONE = "13900000007";
    PassengerMainActivity main;
    String orderId;

    /** Logged in at Tiananmen; the order placed as the booking screen leaves it: neworder, the stored id, its result. */
    void order(int button, int result) throws Exception {
        loggedIn(PHONE);
        main = mainScreen(true);
        main.findViewById(button).performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        // The order is created on the server and its id stored the way the booking screen would do
        // it, and only then is the booking result delivered.
        orderId = placeOrder();
        store().setOrderId(orderId);
        // 102 follows "order now" and 101 follows "order taxi"; the tests show that the screen
        // treats the two kinds of order differently once a driver takes them.
        shadowOf(main).receiveResult(booking, result, null);
        idle();
    }

    void assigned() throws Exception {
        order(R.id.order_now_button, 102);
        // The server records that driver 2 took the order, but the screen only learns this from
        // the next status poll.
        driver("take?orderId=" + orderId + "&driverId=2");
        poll(() -> shown(R.id.order_driver_layout));
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** The status alarm goes off as the system fires it; waits until its reply has done its work. */
    void poll(Callable<Boolean> until) throws Exception {
        // The alarm is fired by hand, so polls happen exactly when a test asks for one.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        waitFor(until);
    }

    boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    String text(int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with single spaces, so text(a, b) reads as "A B".
            b.append(b.length() > 0 ? " " : "").append(((TextView) main.findViewById(id)).getText());
        }
        return b.toString();
    }

    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    /** The latest dialog, checked by its message, answered with the given button. */
    static void answer(String message, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        idle();
    }

    boolean order(String field) throws Exception {
        // (?s) lets . match line breaks, so the field is found anywhere in the listing returned by
        // the server.
        return driver("orders").matches("(?s).*" + field + ".*");
    }

    boolean played(int raw) {
        // A sound counts as played only if the player's data source is that raw resource and it is
        // playing right now.
        return shadowOf(main.player).getDataSource().equals(source(raw)) && main.player.isPlaying();
    }

    @Test
    public void waitingCountsDownAndPollsEvery10s() throws Exception {
        order(R.id.order_now_button, 102);
        assertTrue(shown(R.id.active_order_layout) && shown(R.id.confirm_arrived_button));
        assertFalse(shown(R.id.order_menu_layout));
        // The countdown shows seconds followed by "s"; just after placing the order it is above
        // 355 of the 360 s that the time-out tests wait.
        int left = Integer.parseInt(text(R.id.time_text).replace("s", ""));
        assertTrue(left > 355);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Status polling repeats every 10 s through an alarm with this action.
        assertEquals(10000, alarm.interval);
        assertEquals("get_order_status_alarm", shadowOf(alarm.operation).getSavedIntent().getAction());
        later((10));
        // 10 s of looper time takes exactly 10 off the countdown, for example 358s becomes 348s.
        assertEquals((left - 10) + "s", text(R.id.time_text));
    }

    @Test
    public void driverAssignedShowsPanelAndPhoto() throws Exception {
        assigned();
        // An order placed with "order now" plays the assigned sound and shows the driver panel
        // instead of the waiting or header layouts.
        assertTrue(played(R.raw.assigned));
        assertFalse(shown(R.id.active_order_layout) || shown(R.id.driver_header_layout));
        assertEquals("李师傅 燕山出租 京B23456 1 0", text(R.id.label_top_text, R.id.subtext_label_text,
                R.id.sub_text, R.id.driver_name_text, R.id.plate_text));
        // The driver photo loads in the background, so the check waits for a drawable.
        waitFor(() -> ((ImageView) main.findViewById(R.id.top_icon)).getDrawable() != null);
        assertEquals(1, main.mapHelper.size());
    }

    /** Each later poll moves the marker and shows distance and fee band: >5 km, >2, >=0.5, >0.1, else. */
    @Test
    public void pollsMoveDriverAndSetFeeBand() throws Exception {
        assigned();
        // Latitude offsets from the passenger turn into distances of about 6.0, 3.0, 0.22, 0.056
        // and 1.0 km (offset × 111.3 km per degree), which fall into fee bands 15, 5, 1, 0 and 2.
        String[][] bands = {{"0.054", "15"}, {"0.027", "5"}, {"0.002", "1"}, {"0.0005", "0"}, {"0.009", "2"}};
        for (String[] b : bands) {
            String lat = String.valueOf(39.9087 + Double.parseDouble(b[0]));
            driver("move?driverId=2&lng=116.3975&lat=" + lat);
            poll(() -> text(R.id.price_text).equals(b[1]));
            // The expected microdegrees are worked out in float, the way the marker point is, so
            // that 39.9627 converts to the same whole number.
            assertEquals((int) (Float.parseFloat(lat) * 1E6F), main.mapHelper.getItem(0).getPoint().getLatitudeE6());
            assertTrue(!b[1].equals("15") || text(R.id.bottom_text).equals("5.0"));
        }
        // The last band, 0.009° or about 1.0 km, leaves a distance above 0.9 in the bottom text.
        assertTrue(Double.parseDouble(text(R.id.bottom_text)) > 0.9);
    }

    /** A booked order: the header panel, polling stops, 30 s later the order list. */
    @Test
    public void bookedOrderAssignedOpensListAfter30s() throws Exception {
        order(R.id.order_taxi_button, 101);
        driver("take?orderId=" + orderId + "&driverId=2");
        poll(() -> shown(R.id.driver_header_layout));
        assertTrue(played(R.raw.remind));
        assertEquals("李师傅", text(R.id.distance_text));
        assertNull(alarms().peekNextScheduledAlarm());
        // The call dialog shows the driver's number, and declining it starts no call.
        click(R.id.call_taxi_button);
        answer("13800000002", DialogInterface.BUTTON_NEGATIVE);
        // The 30 s hand-over to the order list is waited on for up to 40 s of wall-clock time,
        // draining the main looper every 100 ms.
        long end = System.currentTimeMillis() + 40000;
        while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(100);
        }
        assertEquals(TaxiListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(R.id.order_menu_layout));
        // Opening the list also resets the stored order id to "0".
        assertEquals("0", store().getOrderId());
    }

    @Test
    public void carArrivedShowsCompletionPanel() throws Exception {
        assigned();
        // This button brings up the arrival question, and confirming it shows the completion panel
        // with dashes where no message has come yet.
        click(R.id.cancel_order_button);
        answer("确认车已到？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(R.id.complete_order_layout) && shown(R.id.bottom_status_layout));
        assertEquals("李师傅 燕山出租 京B23456 ------", text(R.id.left_label_text, R.id.middle_label_text,
                R.id.right_label_text, R.id.right_text));
        assertTrue(played(R.raw.reset));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    /** The driver arrives (status 2), the ride is finished and rated; result 201 brings back the idle screen. */
    @Test
    public void finishAndRateResetsToIdle() throws Exception {
        assigned();
        // The message is URL-encoded so it reaches the server intact, and it shows up on screen
        // after the next poll.
        driver("arrive?orderId=" + orderId + "&message=" + java.net.URLEncoder.encode("验证码1234", "UTF-8"));
        poll(() -> shown(R.id.complete_order_layout));
        assertEquals("验证码1234", text(R.id.right_text));
        click(R.id.right_button_2);
        // The activity started with wait_view_idea true comes before the server marks the order
        // finished, which the next line waits for.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("wait_view_idea", false));
        waitFor(() -> order("\"state\":\"finished\""));
        click(R.id.wait_finish_button);
        // Rating is started for a result with request code 200.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, next.requestCode);
        PassengerAppraiseActivity rate = Robolectric.buildActivity(PassengerAppraiseActivity.class, next.intent).setup().get();
        rate.findViewById(R.id.star_submit_tag).performClick();
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rate.isFinishing());
        // Submitting without changing anything records rating 1 and canceltype 1 on the server.
        assertTrue(order("\"rating\":1,.*\"canceltype\":1"));
        // Passing the rating screen's own result back is what resets the main screen to idle, with
        // order id "0", status 0 and no alarm.
        shadowOf(main).receiveResult(next.intent, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        assertTrue(shown(R.id.order_menu_layout) && shown(R.id.idle_order_layout));
        assertFalse(shown(R.id.complete_order_layout) || shown(R.id.bottom_status_layout));
        assertEquals("0", store().getOrderId());
        assertEquals(0, store().getOrderStatus());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void cancelWhileWaitingStopsPolling() throws Exception {
        order(R.id.order_now_button, 102);
        // Before any driver is assigned, this button opens the cancel question.
        click(R.id.confirm_arrived_button);
        answer("确定取消订单？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(order("\"state\":\"cancelled\".*\"canceltype\":0"));
        assertNull(alarms().peekNextScheduledAlarm());
        assertTrue(shown(R.id.order_menu_layout));
        assertFalse(shown(R.id.active_order_layout));
        assertEquals("0", store().getOrderId());
        // After the cancel, 20 s of looper time leaves the countdown at "0s", so it has stopped at
        // zero and does not go on counting.
        later((20));
        assertEquals("0s", text(R.id.time_text));
    }

    /** A cancel the server doesn't get, by the passenger or at the time-out, is told. */
    @Test
    public void failedCancelsShowToast() throws Exception {
        order(R.id.order_now_button, 102);
        // With the server stopped, both the passenger's cancel and the automatic one at the
        // time-out fail.
        server.stop();
        click(R.id.confirm_arrived_button);
        answer("确定取消订单？", DialogInterface.BUTTON_POSITIVE);
        assertEquals("网络连接失败,请稍候重试!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.order_taxi_button);
        // A new booked order with id 1002 is set up without the server, so its 360 s time-out runs
        // against the stopped server.
        store().setOrderId("1002");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 101, null);
        // At the time-out the cancel request fails and shows the toast, yet the call-again dialog
        // still appears.
        later(360);
        assertEquals("网络连接失败,请稍候重试!", ShadowToast.getTextOfLatestToast());
        answer("暂无司机响应，继续呼叫？", DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void timeoutCancelsAndOffersToCallAgain() throws Exception {
        order(R.id.order_taxi_button, 101);
        // Once the 360 s pass with no driver, the order is cancelled on the server with canceltype
        // 0 and polling stops.
        later((360));
        assertEquals("0s", text(R.id.time_text));
        assertTrue(order("\"state\":\"cancelled\".*\"canceltype\":0"));
        assertNull(alarms().peekNextScheduledAlarm());
        answer("暂无司机响应，继续呼叫？", DialogInterface.BUTTON_POSITIVE);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingTaxiActivity.class.getName(), again.getComponent().getClassName());
        // Calling again reopens booking with order_type 1, the booked kind that the order was
        // placed as.
        assertEquals(1, again.getIntExtra("order_type", -1));
    }

    /** Call: the number, ACTION_CALL, and the report once the call has ended. */
    @Test
    public void callDriverDialsAndReports() throws Exception {
        assigned();
        click(R.id.left_button);
        answer("13800000002", DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Going off-hook and then back to idle counts as one finished call, which is reported to
        // the server.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor(() -> order("\"calls\":1,"));
    }

    /** Poll replies not from the stand-in: one missing the driver fields is ignored; "null" fields show placeholders. */
    @Test
    public void pollReplyMissingFieldsIgnoredAndNullsShowPlaceholders() throws Exception {
        order(R.id.order_now_button, 102);
        // One-element arrays let the handler and the test change these values from inside lambdas,
        // which can only use effectively final locals.
        String[] reply = {"{'errno':0,'orderStatus':1"};
        int[] served = {0};
        HttpServer canned = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        canned.createContext("/", ex -> {
            // Single quotes are turned into double quotes and the closing brace is added to each
            // reply, so the reply can keep growing between polls.
            byte[] b = (reply[0] + "}").replace('\'', '"').getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
            served[0]++;
        });
        canned.start();
        try {
            // Pointing service_url at the local server sends every later status poll there.
            context.getSharedPreferences("imconfig", 0).edit()
                    .putString("service_url", "http://localhost:" + canned.getAddress().getPort() + "/").commit();
            // The first reply has orderStatus 1 but no driver fields, and the screen ignores it
            // and keeps the waiting layout.
            poll(() -> served[0] == 1);
            reply[0] += ",'driverId':'2','driverSerial':'2','lng':'116.39','lat':'39.905','type':0";
            // Each driver field comes as the string "null", and the screen shows its own
            // placeholder text for it and 0 for both counts.
            for (String f : "driverMsisdn driverName company licenseNumber verifyMessage orderCount commentCount".split(" ")) {
                reply[0] += ",'" + f + "':'null'";
            }
            assertTrue(shown(R.id.active_order_layout));
            poll(() -> shown(R.id.order_driver_layout));
            assertEquals("司机名 公司名 车牌号 0 0", text(R.id.label_top_text, R.id.subtext_label_text,
                    R.id.sub_text, R.id.driver_name_text, R.id.plate_text));
            click(R.id.left_button);
            answer("司机号", DialogInterface.BUTTON_NEGATIVE);
            // Status 2 opens the completion panel, and since the verify message is "null" a
            // failure text is shown instead.
            reply[0] = reply[0].replace("'orderStatus':1", "'orderStatus':2");
            poll(() -> shown(R.id.complete_order_layout));
            assertEquals("很抱歉由于网络问题，验证信息获取失败", text(R.id.right_text));
        } finally {
            // stop(0) shuts the local server down at once, even if the test failed, so its port
            // does not stay bound.
            canned.stop(0);
        }
    }
}
