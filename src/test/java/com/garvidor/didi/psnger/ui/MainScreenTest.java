/*
 * Tests the main map screen from its first position fix onwards. Fixes go in through
 * fix(longitude, latitude). counted() swaps in a report sender whose replies are counted in
 * reports before the screen's own driver handler processes them, which lets tests wait for an
 * exact number of server round trips. Other tests turn off GPS or the network before building the
 * screen to reach its dialogs, press the idle buttons logged in and logged out, and catch the exit
 * that Back triggers through a security manager.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.update.AlarmService;
import com.garvidor.didi.util.RequestSender;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The main map screen: position and nearby drivers, the GPS and network dialogs, the idle buttons, Back. */
public class MainScreenTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so the count always starts at 0.
     */
    private final AtomicInteger reports = new AtomicInteger();

    /** Counts the replies to the screen's position reports on their way to its handler. */
    private PassengerMainActivity counted(final PassengerMainActivity screen) {
        // The handler posts to the main looper, so the count goes up and the screen handles the
        // reply on the same thread the screen's own handler would use.
        screen.locationReporter = new RequestSender(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reports.incrementAndGet();
                screen.driverPositionHandler.handleMessage(msg);
            }
        }, screen);
        return screen;
    }

    private LocationManager locations() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, with the same timestamps, make one tap for the map view's
        // tap handling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static CharSequence dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void firstFixShowsNearbyDrivers() throws Exception {
        final PassengerMainActivity screen = mainScreen(false);
        fix(116.3975, 39.9087);
        GeoPoint centre = screen.mapView.getMapCenter();
        // The map centre is kept in microdegrees: 39.9087 × 1,000,000 = 39908700.
        assertEquals(39908700, centre.getLatitudeE6());
        assertEquals(116397500, centre.getLongitudeE6());
        assertEquals(116.3975, Double.parseDouble(store().getLongitude()), 1e-5);
        assertEquals(39.9087, Double.parseDouble(store().getLatitude()), 1e-5);
        assertEquals("116.3975", store().getLastLng());
        assertEquals("39.9087", store().getLastLat());
        // The stored address is latitude first, then longitude, each with six decimals.
        assertEquals("39.908700,116.397500", store().getAddress());
        waitFor(() -> screen.mapHelper != null);
        assertEquals(7, screen.mapHelper.size());
        assertEquals("李师傅 燕山出租 京B23456**", screen.mapHelper.getItem(0).getTitle());
        // The overlay order matters: the own-position overlay comes first and the driver markers
        // are drawn above it.
        assertEquals(Arrays.asList(screen.myLocationOverlay, screen.mapHelper), screen.mapView.getOverlays());
        // Once the first fix has been handled with GPS on, no LocationUpdateListener is
        // registered; compare the GPS-off test, where declining the dialog leaves one registered.
        for (LocationListener l : shadowOf(locations()).getLocationUpdateListeners()) {
            assertFalse(l instanceof LocationUpdateListener);
        }
        // toPixels turns the first driver's point into screen coordinates, and tapping one pixel
        // inside it hits that marker.
        Point marker = screen.mapView.toPixels(screen.mapHelper.getItem(0).getPoint(), null);
        tap(screen.mapView, marker.x + 1, marker.y + 1);
        assertEquals(View.VISIBLE, screen.overlayView.getVisibility());
        assertEquals("李师傅 燕山出租 京B23456**",
                ((TextView) screen.overlayView.findViewById(R.id.overlay_title)).getText().toString());
        // A tap at the middle of the map view does not hit the marker, so the info overlay closes.
        tap(screen.mapView, screen.mapView.getWidth() / 2, screen.mapView.getHeight() / 2);
        assertEquals(View.GONE, screen.overlayView.getVisibility());
    }

    @Test
    public void noDriversRetriesOnceAfterFiveSeconds() throws Exception {
        final PassengerMainActivity screen = counted(mainScreen(false));
        // No driver is near this position, so the first reply comes back with an empty marker
        // list.
        fix(117.5, 39.9);
        waitFor(() -> reports.get() == 1);
        assertEquals(0, screen.mapHelper.size());
        // After 5 s of looper time the empty result is retried once, which makes 2 reports and
        // retryCount 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> reports.get() == 2);
        assertEquals(1, screen.retryCount);
        // the 7 s refresh of the start asks once more; the second retry does not
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, screen.retryCount);
        waitFor(() -> reports.get() == 3);
        // A fix that does have drivers nearby brings 7 markers in the fourth report and resets
        // retryCount to 0.
        fix(116.3975, 39.9087);
        waitFor(() -> screen.mapHelper.size() == 7);
        assertEquals(4, reports.get());
        assertEquals(0, screen.retryCount);
    }

    @Test
    public void laterFixReportsOnlyAfterOneMetre() throws Exception {
        // Results are whole metres rounded down: one degree of latitude at the equator comes to
        // 111319 m.
        assertEquals("111319.0", PassengerMainActivity.calculateDistance(0, 0, 1, 0));
        // At latitude 60 one degree of longitude is half as long, 111319 × 0.5 = 55659.5, which is
        // shown as "55659.0".
        assertEquals("55659.0", PassengerMainActivity.calculateDistance(60, 0, 60, 1));
        // 0.0000135° is about 1.5 m (111319 × 0.0000135 ≈ 1.503), which rounds down to "1.0", the
        // smallest distance that is reported.
        assertEquals("1.0", PassengerMainActivity.calculateDistance(0, 0, 0, 0.0000135));
        final PassengerMainActivity screen = counted(mainScreen(false));
        fix(116.3975, 39.9087);
        waitFor(() -> reports.get() == 1);
        // Moving 0.000004° of latitude is about 0.45 m, under one metre, so this fix sends no
        // report.
        fix(116.3975, 39.908704);
        // This jump of about 0.26° of longitude is far over a metre, so it makes the second
        // report, and the area around it has one driver.
        fix(116.6560, 39.9100);
        waitFor(() -> screen.mapHelper.size() == 1);
        assertEquals(2, reports.get());
    }

    @Test
    public void gpsOffAtStartOpensSettingsOrRetries() throws Exception {
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        final PassengerMainActivity screen = mainScreen(false);
        assertEquals(context.getString(R.string.gps_prompt), dialogMessage());
        // The positive button opens the system location settings in a new task.
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Even while settings are open, the screen asks for drivers after 7 s, so markers appear
        // without a fix.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        waitFor(() -> screen.mapHelper != null);
        mainScreen(false);
        // Declining the dialog on a second screen registers a LocationUpdateListener on the GPS
        // provider, which the loop below looks for.
        click(DialogInterface.BUTTON_NEGATIVE);
        boolean updating = false;
        for (LocationListener l : shadowOf(locations()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER)) {
            updating |= l instanceof LocationUpdateListener;
        }
        assertTrue(updating);
    }

    @Test
    public void noNetworkShowsErrorDialog() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        mainScreen(false);
        // With no active network the screen shows an error dialog with this message.
        assertEquals("网络连接失败", dialogMessage());
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        mainScreen(false);
        // With both GPS and the network off, answering the latest dialog with its negative button
        // still leaves the network error as the latest dialog.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("网络连接失败", dialogMessage());
    }

    @Test
    public void idleButtonsOpenBookingMoreOrLogin() {
        PassengerMainActivity screen = mainScreen(false);
        ShadowActivity shadow = shadowOf(screen);
        for (int id : new int[] { R.id.order_now_button, R.id.order_taxi_button, R.id.login_button }) {
            screen.findViewById(id).performClick();
            assertEquals(PassengerRegisterLoginActivity.class.getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // After logging in, the same screen's buttons lead somewhere else without the screen being
        // rebuilt.
        loggedIn("13912345678");
        screen.findViewById(R.id.login_button).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // More is opened with the int extra "id" set to 2.
        assertEquals(2, more.getIntExtra("id", 0));
        for (int type = 0; type < 2; type++) {
            screen.findViewById(type == 0 ? R.id.order_now_button : R.id.order_taxi_button).performClick();
            ShadowActivity.IntentForResult booking = shadow.getNextStartedActivityForResult();
            assertEquals(BookingTaxiActivity.class.getName(), booking.intent.getComponent().getClassName());
            assertEquals(type, booking.intent.getIntExtra("order_type", -1));
            // Both order buttons start booking for a result with request code 100; order_type is 0
            // for "order now" and 1 for "order taxi".
            assertEquals(100, booking.requestCode);
        }
    }

    @Test
    public void backExitsOnlyWithoutOrder() {
        // Turning System.exit into a SecurityException keeps the test JVM running; the empty
        // checkPermission allows every other check, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            loggedIn("13912345678");
            PassengerMainActivity screen = mainScreen(false);
            screen.findViewById(R.id.order_now_button).performClick();
            // Result 102 from booking leaves an active order, so Back only moves the task to the
            // back.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 102, null);
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(shadowOf(screen).isTaskMovedToBack());
            // A fresh screen has no order, so Back calls System.exit(0), which the manager above
            // turns into the caught exception.
            screen = mainScreen(false);
            try {
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                fail("Back with no order must exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
            // Before exiting, Back has hidden the bottom layout and set
            // AlarmService.notifyEnabled.
            assertEquals(View.GONE, screen.bottomLayout.getVisibility());
            assertTrue(AlarmService.notifyEnabled);
        } finally {
            System.setSecurityManager(null);
        }
    }
}
