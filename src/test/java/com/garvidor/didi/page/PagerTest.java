/*
 * Checks that the pager places its children one screen width apart and scrolls to a screen either
 * when asked directly or after a horizontal swipe. It also checks that the pager reports the
 * reached screen to the dot row registered as its scroll callback. Each move is followed by
 * settle, and the dot row is then read back through current.
 */
package com.garvidor.didi.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garvidor.didi.psnger.R;
import com.garvidor.didi.psnger.ui.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The pager and its dots, put in a view tree by a caller. */
public class PagerTest extends AppTestBase {

    /**
     * The pager is never attached to a window or drawn, so after letting 3 seconds of main-looper
     * time pass, its scroll step is run by hand to reach the final position.
     */
    static void settle(DiDiViewGroup pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pager.computeScroll();
    }

    /**
     * Returns the index of the last dot whose drawable was created from the selected resource, or
     * -1 when none is; for example, after setCount(3) and generatePageControl(0) it returns 0.
     */
    static int current(PageControlView dots) {
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            int id = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            selected = id == R.drawable.bg_app_indicator_select ? i : selected;
        }
        return selected;
    }

    static void swipe(DiDiViewGroup pager, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // All three events share one down time and the row y = 100, and are spaced 10 ms apart. A
        // drag from 400 to 100 covers 300 px, under the 480 px screen width.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 100, 0));
    }

    @Test
    public void pagerScrollsOneScreenAndTellsTheDots() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiDiViewGroup pager = new DiDiViewGroup(host, null);
        PageControlView dots = new PageControlView(host, null);
        for (int i = 0; i < 3; i++) {
            pager.addView(new View(host));
        }
        dots.setCount(3);
        dots.generatePageControl(0);
        pager.setScrollToScreenCallback(dots);
        // Exact 480 by 800 specs make each child one screen wide, so child 1 starts at x = 480.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        assertEquals(480, pager.getChildAt(1).getLeft());
        assertEquals(0, current(dots));
        pager.scrollToScreen(1);
        settle(pager);
        // Screen n rests at n × 480: screen 1 gives 480, and after the leftward swipe screen 2
        // gives 960.
        assertEquals(480, pager.getScrollX());
        assertEquals(1, current(dots));
        swipe(pager, 400, 100);
        settle(pager);
        assertEquals(960, pager.getScrollX());
        assertEquals(2, current(dots));
        swipe(pager, 100, 400);
        settle(pager);
        assertEquals(480, pager.getScrollX());
        assertEquals(1, current(dots));
    }
}
