/*
 * Exercises PullToRefreshListView by dispatching single-pointer touches to the control of a real
 * RSSClassicActivity. setUp counts refreshes through the listener and measures the header once
 * laid out. pullAndRelease drags down by a given distance, checking the half-speed scroll and the
 * release label on long pulls. settle() advances the looper clock so the scroll animations finish.
 * The static touch() is also used by EntryListTest.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// Instrumenting the app's classes makes SmoothScrollRunnable's System.currentTimeMillis follow
// the looper clock.
@Config(instrumentedPackages = "com.mivorio.dev84484.app320781")
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private PullToRefreshListView control;
    private int refreshes;
    private int headerHeight;

    @Before
    public void setUp() {
        control = Robolectric.buildActivity(RSSClassicActivity.class).setup().get().pullToRefreshListView;
        // Replaces the activity's own listener, so a refresh only bumps the counter and never
        // starts the service.
        control.setOnRefreshListener(() -> refreshes++);
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the idle, since the height is only known once layout has run. Child 0 is the
        // header.
        headerHeight = control.getChildAt(0).getHeight();
    }

    private void touch(int action, float y) {
        touch(control, action, y);
    }

    /**
     * All events are at x = 50 with time 0. Only the action and y differ.
     */
    static void touch(View control, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
        control.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls down past the touch slop, then by distance more, and lets go. */
    private void pullAndRelease(float distance) {
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 40);
        touch(MotionEvent.ACTION_MOVE, 40 + distance);
        // The header follows at half the finger's travel. For example, with a 50 px header and a
        // distance of 110, scrollY is -55 and the label asks to release.
        if (distance > 2 * headerHeight) {
            assertEquals(-Math.round(distance / 2), control.getScrollY());
            assertEquals(string(R.string.pull_to_refresh_release_label), label());
        }
        touch(MotionEvent.ACTION_UP, 40 + distance);
    }

    private String label() {
        return ((TextView) control.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private String string(int id) {
        return control.getContext().getString(id);
    }

    private void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pullPastHeaderRefreshesUntilComplete() {
        // Pulls 2h + 10, so release is past the threshold. It must start exactly one refresh and
        // hold the header fully open at -headerHeight.
        pullAndRelease(2 * headerHeight + 10);
        assertEquals(string(R.string.pull_to_refresh_refreshing_label), label());
        assertEquals(1, refreshes);
        settle();
        assertEquals(-headerHeight, control.getScrollY());

        // Completion resets the label at once. The header scrolls away only after the animation
        // has run.
        control.onRefreshComplete();
        assertEquals(string(R.string.pull_to_refresh_pull_label), label());
        settle();
        assertEquals(0, control.getScrollY());
    }

    @Test
    public void shortPullScrollsBackWithoutRefresh() {
        // A pull of one header height stays under the 2h threshold. Release just scrolls back.
        pullAndRelease(headerHeight);
        settle();
        assertEquals(0, refreshes);
        assertEquals(0, control.getScrollY());
        assertEquals(string(R.string.pull_to_refresh_pull_label), label());
    }

    @Test
    public void emptyViewGoesOverTheListAndShowsWhileEmpty() {
        View empty = control.getListView().getEmptyView();
        // The empty view is added as the list's sibling inside the control, so it covers the
        // list's area.
        assertSame(control, empty.getParent().getParent());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, control.getListView().getVisibility());
    }
}
