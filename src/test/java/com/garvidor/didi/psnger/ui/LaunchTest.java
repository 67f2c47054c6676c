/*
 * Drives the app's start-up under Robolectric: launch() builds the splash activity, waits until it
 * asks to start another activity, and then builds the main screen from that very intent. One test
 * checks that hand-over and the main screen's map and order buttons. The other checks that
 * pressing Back on the splash means nothing is ever started.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.MapView;
import com.garvidor.didi.psnger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the launcher activity's splash hands over to the main screen, as on a phone. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    /** Starts the splash, waits for its hand-over and opens what it started. */
    static Activity launch() throws Exception {
        // setup() runs the splash through create, start and resume, so any delayed hand-over it
        // schedules is already pending here.
        final StartMainActivity splash = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        // peek leaves the intent queued, so the get call below can still take it and pass it to
        // the main screen.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(PassengerMainActivity.class, next).setup().get();
    }

    @Test
    public void splashHandsOverToMainScreen() throws Exception {
        long start = System.currentTimeMillis();
        Activity main = launch();
        // The whole launch must take at least 2000 ms of wall-clock time, so the splash cannot
        // hand over before its delay has passed.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(main.findViewById(R.id.bmapsView) instanceof MapView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_now_button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_taxi_button).getVisibility());
        // The screenshot is only written when the "screenshot" system property names an output
        // file path; without it the test stops at the checks above.
        String shot = System.getProperty("screenshot");
        if (shot != null) {
            final PassengerMainActivity screen = (PassengerMainActivity) main;
            // The coordinates go in as longitude and then latitude, and the screen then loads
            // driver markers; the wait below holds off drawing until at least one marker exists.
            fix(116.3975, 39.9087);
            waitFor(() -> screen.mapHelper != null && screen.mapHelper.size() > 0);
            View decor = main.getWindow().getDecorView();
            // The native graphics mode set on the class makes this draw produce real pixels, and
            // the bitmap takes the decor view's full laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void backOnSplashOpensNothing() throws Exception {
        StartMainActivity splash = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 2500 ms is longer than the 2000 ms hand-over measured above, so if the splash were going
        // to start the next activity it would already have done so.
        Thread.sleep(2500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
