/*
 * Robolectric tests of the order list screen, its row adapter, the driver popup, error handling
 * and the rules page, run against the test server from AppTestBase. Orders are made by calling the
 * server's HTTP endpoints directly through app() and driver(), and the screens are then opened
 * from MoreActivity the way a user reaches them. openList waits until the list's loading flag
 * clears, and nextFrame lays out the window and drains the queue so deferred view changes can be
 * checked.
 */
package com.garvidor.didi.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.psnger.ui.AppTestBase;
import com.garvidor.didi.psnger.ui.MoreActivity;
import com.garvidor.didi.psnger.ui.PassengerAppraiseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

/** Order history and the rules page, against the stand-in server. */
public class OrderHistoryTest extends AppTestBase {

    /**
     * The logged-in passenger, sent as phone in every app() request.
     */
    private static final String PHONE = "13900000000";

    /** A request as the app sends it for the logged-in passenger; returns the new orderId. */
    private String app(String path, String... kv) throws Exception {
        // Starts from the stored login code, so loggedIn(PHONE) must have run first; lng, lat and
        // tip are fixed values.
        StringBuilder url = new StringBuilder("http://localhost:" + server.port() + "/" + path + "?phone=" + PHONE
                + "&code=" + store().getCode() + "&lng=116.3975&lat=39.9087&tip=0");
        // kv must have even length, with keys at even indexes and each value right after its key;
        // values are URL-encoded in UTF-8.
        for (int i = 0; i < kv.length; i += 2)
            url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (InputStream in = new URL(url.toString()).openStream()) {
            // The \A delimiter makes next() return the whole body; optString gives "" when the
            // reply has no orderId.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optString("orderId");
        }
    }

    /** Three taken orders (rated 中评, rated 差评, not rated) and one booked for tomorrow 9:30; returns the unrated one. */
    private String makeOrders() throws Exception {
        loggedIn(PHONE);
        // Each row is a from-address and a rating, with null meaning no rating is submitted; the
        // second address later shows as an empty status.
        String[][] orders = {{"西单", "2"}, {"很抱歉，位置获取失败", "-1"}, {"王府井", null}};
        String id = null;
        for (int i = 0; i < orders.length; i++) {
            id = app("neworder", "addrfrom", orders[i][0], "to", "国贸");
            // Drivers 1, 2 and 3 take the orders in turn, so the unrated last order belongs to
            // driver 3, as the rating intent later checks.
            driver("take?orderId=" + id + "&driverId=" + (i + 1));
            if (orders[i][1] != null)
                app("submitcomment", "orderId", id, "rating", orders[i][1], "comment", "", "mode", "0", "nodriver", "0");
        }
        // A booking for tomorrow, which the list shows as its first row.
        app("newpreorder", "new_time", "明天 9:30", "addrfrom", "天安门", "addrto", "首都机场");
        // id holds the order from the last loop pass, the unrated one.
        return id;
    }

    /** More → orders: the list screen, once its reply is in. */
    private TaxiListActivity openList() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.orders_count).performClick();
        // The list is built from the intent MoreActivity started, as the app would launch it.
        final TaxiListActivity list = Robolectric.buildActivity(TaxiListActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        // The progress dialog must be up before the reply arrives and gone once loading is false.
        assertTrue(ShadowDialog.getShownDialogs().contains(list.progressDialog));
        waitFor(() -> !list.loading);
        assertFalse(list.progressDialog.isShowing());
        return list;
    }

    private static View row(TaxiListActivity list, int i) {
        ListView lv = (ListView) list.findViewById(R.id.lv_order_list);
        // Builds a fresh row view through the adapter instead of reading an on-screen child, so no
        // layout pass is needed.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void listShowsCountsAndRowsAndItsIconsCallAndRate() throws Exception {
        String taken = makeOrders();
        // Before any cancel the bad count is 0 even though one order was rated 差评.
        assertEquals("0", text(openList().getWindow().getDecorView(), R.id.tv_bad_count)); // a bad rating is no no-show
        // Cancelling the taken, unrated order is what moves the bad count from 0 to 1, shown in
        // red.
        app("cancelorder", "orderId", taken);
        TaxiListActivity list = openList();
        View top = list.getWindow().getDecorView();
        // Four orders in all: the three taken ones plus the booking.
        assertEquals("4", text(top, R.id.tv_call_count));
        assertEquals("1", text(top, R.id.tv_bad_count));
        assertEquals(list.getColor(R.color.red), ((TextView) top.findViewById(R.id.tv_bad_count)).getCurrentTextColor());

        // Rows come newest first: the booking, then 王府井, then the location-failure order, then 西单.
        View booked = row(list, 0);
        assertEquals("从：天安门", text(booked, R.id.from));
        // A booking hides its status and shows its photo, the reverse of the open order in the
        // next row.
        assertEquals(View.INVISIBLE, shown(booked, R.id.status));
        assertEquals(View.VISIBLE, shown(booked, R.id.photo));
        View open = row(list, 1);
        assertEquals("王府井", text(open, R.id.status));
        assertEquals(View.INVISIBLE, shown(open, R.id.photo));
        assertEquals(View.GONE, shown(open, R.id.comment_text));
        assertEquals(View.VISIBLE, shown(open, R.id.call_icon));
        View failed = row(list, 2);
        assertEquals("", text(failed, R.id.status));
        assertEquals("差评", text(failed, R.id.comment_text));
        assertEquals(View.GONE, shown(failed, R.id.call_icon));
        assertEquals("中评", text(row(list, 3), R.id.comment_text));

        // comment_icon dials the row's driver; the booking row has no driver phone, so it only
        // toasts the failure.
        booked.findViewById(R.id.comment_icon).performClick();
        assertEquals("提取号码失败", ShadowToast.getTextOfLatestToast());
        // For the open order the driver's phone is toasted and dialled with an ACTION_CALL intent.
        open.findViewById(R.id.comment_icon).performClick();
        assertEquals("司机电话：13800000003", ShadowToast.getTextOfLatestToast());
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // call_icon, not comment_icon, opens the rating screen with row 1's order and driver 3,
        // and the list finishes.
        open.findViewById(R.id.call_icon).performClick();
        Intent rate = shadowOf(list).getNextStartedActivity();
        assertEquals(PassengerAppraiseActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(((OrderInfo) list.orderList.get(1)).orderId, rate.getStringExtra("orderId"));
        assertEquals(3, rate.getIntExtra("driverId", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void dayLabelsAndTimeSplit() throws Exception {
        ArrayList<OrderInfo> orders = new ArrayList<>();
        OrderListAdapter adapter = new OrderListAdapter(context, orders);
        String[] days = {"昨天", "今天", "明天", "后天", ""};
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // d runs from -1 to 4: yesterday up to two days ahead get labels, d=3 is three days ahead
        // with no label, and d=4 wraps to today (4 % 4 = 0) moved back a year.
        for (int d = -1; d <= 4; d++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, d % 4);
            // Today uses 14:05 and the rest 9:05, checking that the hour has no leading zero
            // either way.
            c.set(Calendar.HOUR_OF_DAY, d == 0 ? 14 : 9);
            c.set(Calendar.MINUTE, 5);
            if (d == 4) // today, a year ago
                c.set(Calendar.YEAR, year - 1);
            orders.add(new OrderInfo());
            orders.get(d + 1).orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
            View v = adapter.getView(d + 1, null, null);
            // A date that falls in another year, e.g. yesterday on January 1, gets no label, so
            // the test holds on any day.
            boolean label = d < 3 && c.get(Calendar.YEAR) == year;
            assertEquals(label ? days[d + 1] : "", text(v, R.id.day));
            // Labelled days show " H:mm" with a leading space; the rest show month-day without
            // zeros, e.g. March 7 gives "3-7".
            assertEquals(label ? (d == 0 ? " 14:05" : " 9:05") : (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE),
                    text(v, R.id.time));
        }
    }

    /** What a phone does on its next frame: the window measured and laid out, then the queue run. */
    private static void nextFrame(TaxiListActivity list) {
        View decor = list.getWindow().getDecorView();
        // Measured at the current decor size with EXACTLY, so only pending layout work runs and no
        // size changes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        idle();
    }

    @Test
    public void rowTapShowsDriverPopupThatScrollAndBackHide() throws Exception {
        makeOrders();
        final TaxiListActivity list = openList();
        ListView lv = (ListView) list.findViewById(R.id.lv_order_list);
        // Item 1 is the open order taken by driver 3, whose details the popup shows next.
        lv.performItemClick(null, 1, 1);
        View popup = list.findViewById(R.id.ll_order_center_full);
        // One frame passes first, so a visibility change posted to the queue has already run.
        nextFrame(list);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("王师傅", text(popup, R.id.tv_order_center_title));
        assertEquals("京B34567", text(popup, R.id.tv_drivername_text_full));
        assertEquals("京华出租", text(popup, R.id.tv_order_center_value));
        assertEquals("1", text(popup, R.id.tv_order_center_note));
        assertEquals("0", text(popup, R.id.tv_order_time));
        // The driver photo loads asynchronously; after it lands the popup must still be showing
        // and the header must hold that same bitmap.
        waitFor(() -> list.headerBitmap != null);
        nextFrame(list);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(list.headerBitmap, ((BitmapDrawable) list.headerIconView.getDrawable()).getBitmap());

        // Calling onScroll directly, with item 1 of 4 first in view, hides the popup.
        shadowOf(lv).getOnScrollListener().onScroll(lv, 1, 3, 4);
        assertEquals(View.GONE, popup.getVisibility());
        // Reopens the popup on row 0, so the first back press only closes it and the second one
        // finishes the screen.
        lv.performItemClick(null, 0, 0);
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, popup.getVisibility());
        assertFalse(list.isFinishing());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void errnoAlertLeadsToMoreAndNoServerShowsToast() throws Exception {
        loggedIn(PHONE);
        // A code the server does not accept makes it answer with an error number, which the list
        // shows as the expired-code alert.
        store().setCode("expired");
        TaxiListActivity list = openList();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证码过期，请重新获取", shadowOf(alert).getMessage().toString());
        // With no order data the bad count keeps its light gray color.
        assertEquals(list.getColor(R.color.light_gray),
                ((TextView) list.findViewById(R.id.tv_bad_count)).getCurrentTextColor());
        // The positive button sends the user back to More and finishes the list.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MoreActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());

        // With the server down the request fails and the list toasts the network error.
        server.stop();
        list = openList();
        assertEquals("网络连接失败,请稍候重试!", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees only the toast raised by the handled message.
        ShadowToast.reset();
        // a reply with no body, while the list is loading
        list.loading = true;
        Message empty = new Message();
        empty.arg1 = 700;
        new TaxiListMessageHandler(list).handleMessage(empty);
        assertEquals("网络连接失败,请稍候重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesPageLoadsNotice2OrTheOfflineCopy() throws Exception {
        loggedIn(PHONE);
        TaxiListActivity list = openList();
        list.findViewById(R.id.tv_punishment).performClick();
        PunishmentActivity page = Robolectric.buildActivity(PunishmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The rules page requests getnotice with notice=notice2 from the same base URL, trailing &
        // included.
        assertEquals("http://localhost:" + server.port() + "/getnotice?notice=notice2&",
                shadowOf(page.webView).getLastLoadedUrl());

        // No active network and mounted storage, but no cached copy yet, so the page shows its
        // inline error text.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page = Robolectric.buildActivity(PunishmentActivity.class).setup().get();
        assertEquals("<html>网络异常，请检查网络！</html>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        // Once xiaoju/punishment.html exists on external storage, the offline page loads it by
        // file URL instead.
        File cached = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/xiaoju/punishment.html");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "<html>cached</html>".getBytes("UTF-8"));
        page = Robolectric.buildActivity(PunishmentActivity.class).setup().get();
        assertEquals("file://" + cached.getPath(), shadowOf(page.webView).getLastLoadedUrl());
    }
}
