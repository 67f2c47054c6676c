/*
 * Covers the booking screen as opened from the main screen's order-now and book-later buttons. It
 * checks what each kind of order sends and returns, how the time picker popup offers days, hours
 * and minutes against the wall clock, and the input checks that stop a send. It also checks server
 * refusal shown in an alert and place suggestions drawn from history. open prepares login, the
 * main screen and the stored from and to places, then builds the screen from the started intent.
 * submit sends and waits, and backToMain feeds the result to main.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.garvidor.didi.psnger.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.util.*;

/** Order now, book for later through the time picker, place suggestions. */
public class BookingTest extends AppTestBase {

    /**
     * Saved when the class loads so resetZone can undo the zone that clock installs.
     */
    static final TimeZone ZONE = TimeZone.getDefault();
    PassengerMainActivity main;

    @After
    public void resetZone() {
        TimeZone.setDefault(ZONE);
    }

    /** Sets the wall clock the code reads (Calendar) to h:m today, through the default time zone. */
    static void clock(int h, int m) {
        // off is the target time of day minus the current UTC time of day in ms; Java's % keeps
        // the sign, so off lies strictly within one day either way. Fold it into (−12 h, +12 h]:
        // with UTC at 01:00 and a target of 23:30, off is 84,600,000 − 3,600,000 = 81,000,000,
        // which is over half a day, so it becomes −5,400,000 (−1 h 30 m). The local wall clock
        // then reads 23:30 at the same instant.
        long day = 86400000L, off = ((h * 60 + m) * 60000L - System.currentTimeMillis() % day) % day;
        off += off > day / 2 ? -day : off <= -day / 2 ? day : 0;
        TimeZone.setDefault(new SimpleTimeZone((int) off, "T"));
    }

    /** Logged in, the main screen up, booking fields stored, its button clicked and what it started opened. */
    BookingTaxiActivity open(int button, boolean located, String from) {
        loggedIn("13800000001");
        main = mainScreen(located);
        store().setBookingFrom(from);
        store().setBookingTo("国贸大厦");
        main.findViewById(button).performClick();
        // The booking screen is built from the very intent the button started, so its extras
        // decide the title and fields.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        BookingTaxiActivity a = Robolectric.buildActivity(BookingTaxiActivity.class, next).setup().get();
        // Lets work the screen posted during setup run before the test touches it.
        idle();
        return a;
    }

    String submit(BookingTaxiActivity a) throws Exception {
        a.sendButton.performClick();
        // Sending is asynchronous; success finishes the screen, while a refusal clears busy and
        // leaves it open.
        waitFor(() -> a.isFinishing() || !a.busy);
        return driver("orders");
    }

    void backToMain(BookingTaxiActivity a) {
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(), shadowOf(a).getResultCode(),
                shadowOf(a).getResultIntent());
    }

    PopupWindow picker(BookingTaxiActivity a) {
        // Clicking the time field shows the picker, which is fetched as the latest popup the app
        // opened.
        a.timeEdit.performClick();
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /** The picker laid out as the shown popup is, 480 by 312. */
    static void layout(PopupWindow p) {
        // The lists need a size before setSelection and their scroll listener can settle on a row.
        p.getContentView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(312, View.MeasureSpec.EXACTLY));
        p.getContentView().layout(0, 0, 480, 312);
    }

    /** The list comes to rest (idle) or the finger starts moving it (touch scroll). */
    static void scrollState(PopupWindow p, int list, int state) {
        ListView l = p.getContentView().findViewById(list);
        // The list's own scroll listener is called with the new state, then everything is laid out
        // again so the lists show its effect.
        shadowOf(l).getOnScrollListener().onScrollStateChanged(l, state);
        layout(p);
    }

    static String row(PopupWindow p, int list, int i) {
        ListView l = p.getContentView().findViewById(list);
        // Builds row i afresh from the adapter and reads its first label.
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.day_cell_label1)).getText().toString();
    }

    @Test
    public void orderNowSendsNeworderAndMainStartsCountdown() throws Exception {
        // Located is true, so main gets a fix, and that longitude later appears in the order as
        // lng 116.39.
        BookingTaxiActivity a = open(R.id.order_now_button, true, "西直门");
        assertEquals("实时用车", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("西直门", a.fromEdit.getText().toString());
        a.findViewById(R.id.tip_medium).performClick();
        String orders = submit(a);
        assertEquals(102, shadowOf(a).getResultCode());
        assertTrue(orders, orders.contains("\"orderId\":1001") && orders.contains("\"type\":0")
                && orders.contains("\"to\":\"国贸大厦\"") && orders.contains("\"tip\":10")
                && orders.contains("\"lng\":116.39"));
        // The id the server gave the order is stored, and one saved place matches the destination
        // text.
        assertEquals("1001", store().getOrderId());
        assertEquals(1, a.querySpaces("国贸").getCount());
        backToMain(a);
        assertEquals(0, main.orderType);
        // Back on main, an order-now result starts a countdown and schedules an alarm.
        assertNotNull(main.countDownTimer);
        assertNotNull(shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void bookForLaterThroughPickerReturns101() throws Exception {
        // At 14:50 the hour list opens on 16 and minutes on 00. With the hour list moved to
        // position 1 and brought to rest, finish writes 17:00.
        clock(14, 50);
        BookingTaxiActivity a = open(R.id.order_taxi_button, true, "西直门");
        PopupWindow p = picker(a);
        assertTrue(p.isShowing());
        assertEquals("今天", row(p, R.id.pick1, 1));
        assertEquals("16点", row(p, R.id.pick2, 1));
        assertEquals("00分", row(p, R.id.pick3, 1));
        layout(p);
        ((ListView) p.getContentView().findViewById(R.id.pick2)).setSelection(1);
        layout(p);
        scrollState(p, R.id.pick2, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // touching the minutes leaves them where they are
        scrollState(p, R.id.pick3, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        p.getContentView().findViewById(R.id.finish_btn).performClick();
        idle();
        assertEquals("17:00", a.timeEdit.getText().toString());
        String orders = submit(a);
        assertEquals(101, shadowOf(a).getResultCode());
        // A booked order is sent with type 1 and a time ending in 17:00:00.
        assertTrue(orders, orders.contains("\"type\":1") && orders.contains(" 17:00:00\""));
        backToMain(a);
        assertEquals(1, main.orderType);
    }

    @Test
    public void pickerLateAtNightOffersTomorrowOnly() {
        // At 23:30 the day list starts at tomorrow; finish with nothing moved writes tomorrow at
        // 0:45.
        clock(23, 30);
        BookingTaxiActivity a = open(R.id.order_taxi_button, true, "西直门");
        PopupWindow p = picker(a);
        assertEquals("明天", row(p, R.id.pick1, 1));
        assertEquals("后天", row(p, R.id.pick1, 2));
        p.getContentView().findViewById(R.id.finish_btn).performClick();
        idle();
        assertEquals("明天 0:45", a.timeEdit.getText().toString());
        // The clock changes under the same screen, and clicking the time field again builds a new
        // picker that reads the new time.
        clock(22, 50);
        p = picker(a);
        assertEquals("明天", row(p, R.id.pick1, 1));
        assertEquals("0点", row(p, R.id.pick2, 1));
    }

    @Test
    public void inputChecksAndNoPosition() throws Exception {
        // No fix is given and from is empty. The cases are checked in order: empty time, empty
        // from, too short from, from equal to to, and finally valid fields with no position. Each
        // gives its own toast and sends nothing.
        BookingTaxiActivity a = open(R.id.order_taxi_button, false, "");
        String[][] cases = { { "", "西直门", "国贸" , "时间不能为空" }, { "16:00", "", "国贸", "出发地不能为空" },
                { "16:00", "西", "国贸", "出发地字数过少" }, { "16:00", "国贸", "国贸", "出发地与目的相同，请重新输入!" },
                { "16:00", "西直门", "国贸", context.getString(R.string.loc_failed) } };
        for (String[] c : cases) {
            a.timeEdit.setText(c[0]);
            a.fromEdit.setText(c[1]);
            a.toEdit.setText(c[2]);
            a.sendButton.performClick();
            idle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(a.isFinishing());
        assertTrue(driver("orders").contains("\"orders\":[]"));
    }

    @Test
    public void serverRefusalShownInAlert() throws Exception {
        BookingTaxiActivity a = open(R.id.order_now_button, true, "西直门");
        // The code is spoiled after the screen opened, so only the send itself is refused.
        store().setCode("bad");
        submit(a);
        assertFalse(a.isFinishing());
        assertEquals("验证码过期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the send button can be pressed again.
        assertTrue(a.sendButton.isEnabled());
    }

    @Test
    public void suggestionsFromHistoryOrMapAndClearHistory() {
        BookingTaxiActivity a = open(R.id.order_now_button, true, "西直门");
        a.insertSpace("西直门");
        a.fromEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.fromEdit.setText("西直");
        idle();
        ListView list = a.spaceListView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("西直门", a.fromEdit.getText().toString());
        // The footer clears the saved history, leaving no place for a null query.
        a.footerView.performClick();
        idle();
        assertEquals(0, a.querySpaces(null).getCount());
        a.fromEdit.setText("东单");
        idle();
        // With no history left, the first suggestion row holds the typed text itself.
        assertEquals("东单", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        a.findViewById(R.id.from_clear_icon).performClick();
        assertEquals("", a.fromEdit.getText().toString());
        // Two back presses are needed here: the first leaves the screen open, and only the second
        // ends it with -100.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        assertEquals(-100, shadowOf(a).getResultCode());
    }
}
