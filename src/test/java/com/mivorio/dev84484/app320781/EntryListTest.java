/*
 * Drives the entry list screen end to end under Robolectric. pullToRefresh imitates a finger
 * dragging the list down. It then runs the refresh service by hand with the intent the pull
 * started, and lets the main looper play out the scroll-back. The tests point the channel at a
 * local FeedServer or insert entries straight through the content resolver. They then read the
 * rows the ListView has laid out. The row helper text() and the static helpers are shared with
 * other tests in the package.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// Instrumenting the app's classes makes SmoothScrollRunnable's clock follow the looper's.
@Config(instrumentedPackages = "com.mivorio.dev84484.app320781")
@RunWith(RobolectricTestRunner.class)
public class EntryListTest {
    /**
     * The update has no selection, so every channel row gets this url. A pull then fetches from
     * it.
     */
    static void pointChannelAt(String url) {
        ContentValues channel = new ContentValues();
        channel.put("url", url);
        RuntimeEnvironment.getApplication().getContentResolver().update(RssChannelContract.CHANNELS_URI, channel, null, null);
    }

    /** Pulls the list screen down past its header, then runs the service that the pull started. */
    static void pullToRefresh(RSSClassicActivity activity) {
        // The drag goes 10 → 40 to clear the touch slop, then on to 400, far past the header, so
        // release starts a refresh.
        View control = activity.pullToRefreshListView;
        PullToRefreshTest.touch(control, MotionEvent.ACTION_DOWN, 10);
        PullToRefreshTest.touch(control, MotionEvent.ACTION_MOVE, 40);
        PullToRefreshTest.touch(control, MotionEvent.ACTION_MOVE, 400);
        PullToRefreshTest.touch(control, MotionEvent.ACTION_UP, 400);
        // The pull only queues the service intent. Running onHandleIntent directly makes the fetch
        // finish on this thread before the looper is idled.
        Intent intent = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        // The half second lets the header scroll back once the refresh reports done. The first
        // test checks this with scrollY 0 and the pull label.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads a TextView in a laid-out row, or in any view that holds that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pullFetchesTheFeedAndListsItsEntriesNewestFirst() throws Exception {
        FeedServer server = new FeedServer();
        try {
            RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
            // The url is set after setup, so the list starts empty and only the pull fills it.
            pointChannelAt(server.url("feed.xml"));
            ListView list = activity.pullToRefreshListView.getListView();
            assertEquals(0, list.getCount());

            pullToRefresh(activity);
            // Three rows come from stubs/feed.xml. The newest is at position 0.
            assertEquals(3, list.getCount());
            View top = list.getChildAt(0);
            assertEquals("Third entry", text(top, R.id.entry_title));
            assertEquals("The newest entry, with a thumbnail.", text(top, R.id.entry_description));
            assertFalse(text(top, R.id.entry_date).isEmpty());
            assertEquals("Pull to refresh", text(activity.pullToRefreshListView, R.id.pull_to_refresh_text));
            assertEquals(0, activity.pullToRefreshListView.getScrollY());

            // Clicking position 1 must open the content screen with that same position as its
            // extra.
            list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));
        } finally {
            server.close();
        }
    }

    @Test
    public void arrivingEntriesKeepTheTopRowInPlace() {
        // Twenty entries, Day 10 to Day 29, one per day. Listed newest first, position 0 is Day 29
        // and position 5 is Day 24.
        for (int day = 10; day < 30; day++) {
            ContentValues entry = new ContentValues();
            entry.put("title", "Day " + day);
            entry.put("summary", "Day " + day);
            entry.put("pubdate", "2025-01-" + day + " 08:00:00");
            RuntimeEnvironment.getApplication().getContentResolver().insert(RssEntryContract.ENTRIES_URI, entry);
        }
        RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        ListView list = activity.pullToRefreshListView.getListView();
        // setSelection(5) puts Day 24 at the top. Idling lets the list lay out before its children
        // are read.
        list.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Day 24", text(list.getChildAt(0), R.id.entry_title));
        // A summary equal to the title is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.entry_description).getVisibility());

        ContentValues newer = new ContentValues();
        newer.put("title", "Newest");
        newer.put("pubdate", "2025-02-01 08:00:00");
        // Newest has a later date, so it lands at position 0 and pushes Day 24 to position 6. The
        // list must move its selection by one so the same row stays on top.
        activity.getContentResolver().insert(RssEntryContract.ENTRIES_URI, newer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getFirstVisiblePosition());
        assertEquals("Day 24", text(list.getChildAt(0), R.id.entry_title));
    }

    @Test
    public void actionBarShowsTheListTitleAndAboutOpensItsDialog() {
        RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        // The title is the list's label and not the app name.
        assertEquals("Feed", activity.getSupportActionBar().getTitle());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
