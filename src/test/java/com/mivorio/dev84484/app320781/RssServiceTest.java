/*
 * Runs RssService against FeedServer feeds and checks what it stores in the entries provider. It
 * also checks what a stored thumbnail turns into on screen. refresh() sets up the channels so each
 * given path is one channel, then calls onHandleIntent directly and idles the looper so toasts and
 * results are delivered. A server is started before each test and stopped after it, so every test
 * gets its own port. NATIVE graphics mode gives real bitmap decoding, which the pixel check needs.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Points the first channel at the first path and adds one channel for each other path. */
    private void refresh(Intent intent, String... paths) {
        ContentValues values = new ContentValues();
        values.put("url", server.url(paths[0]));
        resolver.update(RssChannelContract.CHANNELS_URI, values, null, null);
        // The same ContentValues is reused. Each put replaces url, so each insert adds one
        // channel.
        for (int i = 1; i < paths.length; i++) {
            values.put("url", server.url(paths[i]));
            resolver.insert(RssChannelContract.CHANNELS_URI, values);
        }
        // The service is built with no intent. The one passed here is what onHandleIntent sees,
        // with or without a receiver.
        Robolectric.buildService(RssService.class).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesNewItemsOfEachFeedAndToastsTheOneThatFails() {
        // The entries resolve links against nested xml:base values. The second entry also has a
        // rel='self' link and both published and updated times.
        server.serve("atom.xml", "<feed xmlns='http://www.w3.org/2005/Atom' xml:base='{base}/blog/'>"
                + "<title>Feed</title><entry xml:base='posts/'><title>Relative</title><link href='one.html'/>"
                + "<updated>2025-03-01T10:00:00Z</updated></entry>"
                + "<entry xml:base='posts/'><title>Secure</title><link rel='self' href='self'/>"
                + "<link href='https://127.0.0.1/two'/><published>2025-03-02T10:00:00Z</published>"
                + "<updated>2025-03-09T10:00:00Z</updated></entry></feed>");
        String date = "<pubDate>Mon, 03 Mar 2025 10:00:00 +0000</pubDate>";
        // Item A has two descriptions and inline HTML with an image. B has only a video media
        // element. "B again" repeats B's link and has no date.
        server.serve("rss.xml", "<rss xmlns:content='http://purl.org/rss/1.0/modules/content/'"
                + " xmlns:media='http://search.yahoo.com/mrss/'><channel>"
                + "<image><url>{base}/logo.png</url></image><item><title>A</title><link>{base}/a</link>"
                + "<description>one</description><description>two</description>" + date
                + "<content:encoded><![CDATA[<p><img src='{base}/a.png'></p>]]></content:encoded></item>"
                + "<item><title>B</title><link>{base}/b</link>" + date + "<media:content medium='video'/></item>"
                + "<item><title>B again</title><link>{base}/b</link></item></channel></rss>");
        boolean[] told = new boolean[1];
        refresh(new Intent().putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                told[0] = true;
            }
        }), "missing.xml", "atom.xml", "rss.xml");

        // missing.xml answers 404. That feed fails with a toast naming its url, while the others
        // are still stored.
        assertEquals("Could not read " + server.url("missing.xml"), ShadowToast.getTextOfLatestToast());
        assertTrue(told[0]);
        List<String> rows = new ArrayList<>();
        // Ordered by _id, so rows come in insert order: channel order, then item order inside each
        // feed.
        Cursor cursor = resolver.query(RssEntryContract.ENTRIES_URI,
                new String[] { "title", "link", "summary", "content", "pubdate", "thumb" }, null, null, "_id");
        while (cursor.moveToNext()) {
            String row = cursor.getString(0);
            for (int column = 1; column < 6; column++) {
                row += "|" + cursor.getString(column);
            }
            // The live base is swapped back to "{base}", so the expected rows do not depend on the
            // port.
            rows.add(row.replace(server.base, "{base}"));
        }
        cursor.close();
        // Empty fields show as nothing, not "null", so those columns hold empty strings. The Atom
        // link is {base}/blog/ + posts/ + one.html, the self link is skipped, and the published
        // time wins over updated. A's thumbnail comes from its content image, B falls back to the
        // channel logo, and "B again" is not stored.
        assertEquals(Arrays.asList(
                "Relative|{base}/blog/posts/one.html|||2025-03-01 10:00:00|",
                "Secure|https://127.0.0.1/two|||2025-03-02 10:00:00|",
                "A|{base}/a|one two|<p><img src='{base}/a.png'></p>|2025-03-03 10:00:00|{base}/a.png",
                "B|{base}/b|||2025-03-03 10:00:00|{base}/logo.png"), rows);
    }

    @Test
    public void storedThumbnailReachesTheRowImageView() throws Exception {
        refresh(new Intent(), "feed.xml");
        // The static cache is cleared so this bind really loads the image and does not reuse one
        // from an earlier test.
        RssEntryAdapter.imageCache.clear();
        Cursor cursor = resolver.query(RssEntryContract.ENTRIES_LIST_URI, null, null, null, null);
        cursor.moveToFirst();
        ListView list = new ListView(context);
        RssEntryAdapter adapter = new RssEntryAdapter(context, cursor, list, R.layout.entry_row, (byte) 0);
        View row = adapter.newView(context, cursor, list);
        adapter.bindView(row, context, cursor);
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        // The loop waits until the view's tag is cleared, at most 100 rounds of 50 ms. Each round
        // idles the looper so work posted back can run.
        for (int i = 0; i < 100 && thumbnail.getTag() != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The expected pixel colour must match the thumbnail image in stubs.
        assertEquals(0xff3377cc, bitmap.getPixel(8, 8));
        cursor.close();
    }
}
