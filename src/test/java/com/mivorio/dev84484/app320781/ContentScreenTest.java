/*
 * Each test inserts entries straight through the content resolver, opens the content activity at a
 * pager position and drains the main looper so the fragments and their WebViews exist. Fragments
 * are found by the tag that FragmentPagerAdapter gives them, which here ends in the entry id. The
 * menu is built by calling onCreatePanelMenu on a fresh MenuBuilder, as the window would, so its
 * visibility reflects the page now showing. Started activities are read back from the Robolectric
 * shadow in the order they were started.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    /** Stores an entry dated on that day of January and returns its id. */
    private long insert(int day, String title, String link, String summary, String content) {
        ContentValues values = new ContentValues();
        // Every entry goes to channel 1, so the entries of a test all share one list.
        values.put("channel_id", 1);
        values.put("title", title);
        values.put("link", link);
        values.put("summary", summary);
        values.put("content", content);
        // Only single-digit days fit: a day of 10 or more would give the day field three digits.
        values.put("pubdate", "2024-01-0" + day + " 10:00:00");
        // parseId reads the new row's id from the URI that insert returns, and fragment tags use
        // that id.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(RssEntryContract.ENTRIES_URI, values));
    }

    private RSSClassicContentActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
        RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        // Posted work such as fragment setup has run before the caller looks anything up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RSSContentFragment fragment(RSSClassicContentActivity activity, long id) {
        // Tag format used by FragmentPagerAdapter: the pager's view id, then the item id.
        return (RSSContentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + id);
    }

    /** The options menu as the window builds it. */
    private Menu menu(RSSClassicContentActivity activity) {
        // A fresh menu on each call, so earlier pages leave nothing behind.
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void opensAtPositionShowingThatEntry() {
        long oldest = insert(1, "Oldest", "http://feed.test/1", "Only a summary", "");
        long middle = insert(2, "Middle", "http://feed.test/2", "Short", "<p>Middle body</p>");
        insert(3, "Newest", "http://feed.test/3", "", "Newest body");
        // Middle sits at position 1 in either date order, which is what this test relies on.
        RSSClassicContentActivity activity = open(1);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) fragment(activity, middle).getView()
                .findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        // The base URL is the entry link, so relative links in the body resolve against the
        // article.
        assertEquals("http://feed.test/2", shown.baseUrl);
        assertTrue(shown.data.contains("Middle") && shown.data.contains("<p>Middle body</p>"));
        // Oldest has empty content; its page is expected to carry the summary instead.
        assertTrue(shadowOf((WebView) fragment(activity, oldest).getView().findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL().data.contains("Only a summary"));
    }

    @Test
    public void shareSendsShownEntryToChosenTarget() {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.mail";
        target.activityInfo.name = "org.mail.Send";
        target.nonLocalizedLabel = "Mail";
        // Registers one fake target for plain-text ACTION_SEND, so the factory's query returns
        // exactly it, at index 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        insert(1, "Shared", "http://feed.test/shared", "", "Body");
        insert(2, "Unlinked", "", "", "Body");
        // Unlinked, the newer entry, is expected at position 0, so entries run newest first; with
        // an empty link no share item shows.
        RSSClassicContentActivity activity = open(0);
        assertFalse(menu(activity).findItem(R.id.share).isVisible());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.share).isVisible());
        // Performing the share item prepares its sub-menu, which fills it from the registered
        // targets.
        menu.performIdentifierAction(R.id.share, 0);
        SubMenu targets = menu.findItem(R.id.share).getSubMenu();
        assertEquals("Mail", targets.getItem(0).getTitle().toString());
        // The sub-menu item id is the target's index, so id 0 picks the Mail target.
        targets.performIdentifierAction(0, 0);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The link is expected as the text and the title as the subject.
        assertEquals("http://feed.test/shared", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Shared", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("org.mail.Send", sent.getComponent().getClassName());
    }

    @Test
    public void linksLeaveOrLoadInPlace() {
        long id = insert(1, "Links", "http://feed.test/links", "", "Body");
        RSSClassicContentActivity activity = open(0);
        RSSContentFragment fragment = fragment(activity, id);
        WebView webView = (WebView) fragment.getView().findViewById(R.id.web_view);
        // A client built straight over the fragment, so its decisions can be called without a real
        // page load.
        RssWebViewClient client = new RssWebViewClient(fragment);

        // tel: opens the dialer, mailto: goes out as its own intent, a tapped anchor opens
        // outside, and a navigation with no anchor hit loads in this WebView.
        client.shouldOverrideUrlLoading(webView, "tel:123");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, "mailto:a@feed.test");
        assertEquals("mailto:a@feed.test", shadowOf(activity).getNextStartedActivity().getDataString());
        // An anchor hit result stands for a tapped link, which the client is expected to send out
        // through ACTION_VIEW.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://feed.test/a"));
        client.shouldOverrideUrlLoading(webView, "http://feed.test/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://feed.test/a", view.getDataString());
        // With no anchor hit, nothing is started and the URL loads in the same view.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(webView, "http://feed.test/b");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://feed.test/b", shadowOf(webView).getLastLoadedUrl());

        // The progress view shows while a page loads and is gone once it finishes.
        client.onPageStarted(webView, "http://feed.test/b", null);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.progress).getVisibility());
        client.onPageFinished(webView, "http://feed.test/b");
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void homeReturnsToLauncher() {
        insert(1, "Home", "http://feed.test/home", "", "Body");
        RSSClassicContentActivity activity = open(0);
        // The action bar's home item has the framework id android.R.id.home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicActivity.class.getName(), launcher.getComponent().getClassName());
        // CLEAR_TOP brings the existing list activity forward and clears what sits above it,
        // instead of stacking a second one.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
