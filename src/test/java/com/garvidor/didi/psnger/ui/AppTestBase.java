package com.garvidor.didi.psnger.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.update.AlarmService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Host set-up shared by the tests: a phone with GPS and network on, talking to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    protected Context context;

    @Before
    public void startHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field instance = ConfigStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = StandInServer.start(0);
        context.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit()
                .putString("service_url", "http://localhost:" + server.port() + "/").commit();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        for (Field f : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(source(f.getInt(null)), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** The app's static state starts as in a fresh process: no earlier fix, no main screen, no exit seen. */
    @Before
    public void freshStatics() throws Exception {
        PassengerMainActivity.longitude = 0;
        PassengerMainActivity.latitude = 0;
        PassengerMainActivity.instance = null;
        AlarmService.notifyEnabled = false;
        Field last = LocationUpdateListener.class.getDeclaredField("lastLocation");
        last.setAccessible(true);
        last.set(null, null);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** A raw sound under the source MediaPlayer.create(context, id) plays. */
    protected DataSource source(int raw) {
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw);
    }

    /** The main screen up, at Tiananmen when located. */
    protected PassengerMainActivity mainScreen(boolean located) {
        PassengerMainActivity main = Robolectric.buildActivity(PassengerMainActivity.class).setup().get();
        if (located) {
            fix(116.3975, 39.9087);
        }
        return main;
    }

    protected ConfigStore store() {
        return ConfigStore.getInstance(context);
    }

    /** Logs in as the app's login screen leaves it: phone and code stored, marked logged in. */
    protected void loggedIn(String phone) {
        String code = server.register(phone, "张三");
        store().setPhoneNumber(phone);
        store().setCode(code);
        store().markLoggedIn();
    }

    /** A GPS fix as the phone's LocationManager reports it. */
    protected void fix(double lng, double lat) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLongitude(lng);
        loc.setLatitude(lat);
        loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until the condition holds (requests run on their own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** A driver-side request of the stand-in (a tester playing the driver). */
    protected String driver(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://localhost:" + server.port() + "/driver/" + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Places a text order now for the logged-in phone, as the booking screen's neworder does; returns its id. */
    protected String placeOrder() throws Exception {
        try (InputStream in = new URL("http://localhost:" + server.port() + "/neworder?phone=" + store().getPhoneNumber()
                + "&code=" + store().getCode() + "&lng=116.3975&lat=39.9087&addrfrom=a&to=b&tip=0").openStream()) {
            return new org.json.JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).get("orderId").toString();
        }
    }
}
