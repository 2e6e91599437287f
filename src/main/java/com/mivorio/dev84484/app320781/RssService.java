/*
 * onHandleIntent runs on the IntentService worker thread and walks the channel rows, calling
 * readFeed once per channel. readFeed streams the XML through one reused RssEntry and calls store
 * at each item's end tag, and store inserts through the content resolver. An I/O or parse error is
 * caught per channel, so the loop goes on to the next one. Toasts are posted through mainHandler
 * so that they run on the main thread. The receiver is told only after the cursor is closed, so a
 * RefreshCompleteReceiver fires only once every channel has been tried.
 */
package com.mivorio.dev84484.app320781;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the feed of every channel, parses its RSS 2.0 or Atom items into one RssEntry and
 * stores each item whose link the channel does not have yet. A feed that fails shows a toast and
 * the other channels still run. When all are done, the receiver in the intent, if any, is told.
 */
public final class RssService extends IntentService {
    /**
     * Key under which a caller puts a ResultReceiver; onHandleIntent reads it back after the last
     * channel.
     */
    static final String EXTRA_RECEIVER = "receiver";
    /**
     * With namespace processing on, xml:base is found only by asking for this namespace URI, not
     * by its prefix.
     */
    private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
    /**
     * Media elements are matched by this namespace URI, whatever prefix the feed uses for it.
     */
    private static final String MEDIA_NAMESPACE = "http://search.yahoo.com/mrss/";
    private static final String CONTENT_NAMESPACE = "http://purl.org/rss/1.0/modules/content/";

    /**
     * Posted toasts run on the UI thread, not on the worker thread that reads the feeds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Columns are read by position below: index 0 is the id, index 1 the url.
        Cursor channels = getContentResolver().query(RssChannelContract.CHANNELS_URI,
                new String[] { RssChannelContract._ID, "url" }, null, null, null);
        try {
            while (channels.moveToNext()) {
                String url = channels.getString(1);
                try {
                    // Only IOException and XmlPullParserException are caught here; items stored
                    // before the failure stay stored.
                    readFeed(channels.getLong(0), url);
                } catch (IOException | XmlPullParserException e) {
                    mainHandler.post(new ToastRunnable(this, "Could not read " + url));
                }
            }
        } finally {
            channels.close();
        }
        // Sent with code 0 and null data; RefreshCompleteReceiver ignores both.
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(0, null);
        }
    }

    /**
     * Hands the elements of each item to the entry under the names RssEntry compares by
     * reference, and stores the item at its end tag. Outside items only xml:base and the channel
     * image are read.
     */
    private void readFeed(long channelId, String url) throws IOException, XmlPullParserException {
        InputStream in = new URL(url).openStream();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing makes getName return the local name and getNamespace the URI,
            // so media:content and Atom content are told apart below.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // A null encoding lets the parser detect it from the document.
            parser.setInput(in, null);
            // One object serves every item of this feed, and feed-level values such as
            // feed_xmlbase and channel_image are applied to it as well.
            RssEntry entry = new RssEntry(getContentResolver(), channelId, true, false);
            boolean inItem = false;
            boolean inImage = false;
            // Set per item; store falls back to the updated date only when this stayed false.
            boolean hasPubDate = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // End tags are handled first: an item or entry end stores it, and an image end
                // leaves the channel image.
                if (event == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if (name.equals("item") || name.equals("entry")) {
                        store(entry, hasPubDate);
                        inItem = false;
                    } else if (name.equals("image")) {
                        inImage = false;
                    }
                    continue;
                }
                // Text and other events are skipped, because text is taken through nextText at the
                // start tags.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                String namespace = parser.getNamespace();
                // Read on every start tag but used only on item/entry and channel/feed elements.
                String base = parser.getAttributeValue(XML_NAMESPACE, "base");
                // RSS item or Atom entry: reset starts a fresh item, and the publish flag is
                // cleared with it.
                if (name.equals("item") || name.equals("entry")) {
                    entry.reset();
                    inItem = true;
                    hasPubDate = false;
                    if (base != null) {
                        entry.applyElement("xmlbase", base);
                    }
                } else if (name.equals("channel") || name.equals("feed")) {
                    if (base != null) {
                        entry.applyElement("feed_xmlbase", base);
                    }
                } else if (!inItem && name.equals("image")) {
                    inImage = true;
                } else if (inImage && name.equals("url")) {
                    // nextText consumes up to the matching end tag, so the loop's next event comes
                    // after it.
                    entry.applyElement("channel_image", parser.nextText());
                } else if (inItem) {
                    // With namespace processing an unprefixed element gives the empty string, not
                    // null, so the equals calls here are safe from that case.
                    if (namespace.equals(MEDIA_NAMESPACE)) {
                        if (name.equals("thumbnail")) {
                            entry.applyElement("thumb", parser.getAttributeValue(null, "url"));
                        } else if (name.equals("content")) {
                            // Checked before the plain content branch, so media:content never
                            // lands there.
                            entry.applyElement("media_link", parser.getAttributeValue(null, "url"));
                        }
                    } else if (namespace.equals(CONTENT_NAMESPACE)) {
                        if (name.equals("encoded")) {
                            entry.applyElement("encoded", parser.nextText());
                        }
                    } else if (name.equals("title")) {
                        entry.applyElement("title", parser.nextText());
                    } else if (name.equals("link")) {
                        // An Atom link gives its href; only the alternate (default) one is the
                        // item's.
                        String href = parser.getAttributeValue(null, "href");
                        String rel = parser.getAttributeValue(null, "rel");
                        // An RSS link has no href, so its text is the URL. For example, an Atom
                        // link with rel enclosure is skipped, while one with no rel counts.
                        if (href == null) {
                            entry.applyElement("link", parser.nextText());
                        } else if (rel == null || rel.equals("alternate")) {
                            entry.applyElement("link", href);
                        }
                    } else if (name.equals("description") || name.equals("summary")) {
                        // RSS description and Atom summary both fill description.
                        entry.applyElement("description", parser.nextText());
                    } else if (name.equals("content")) {
                        // An unnamespaced content element fills content; store prefers
                        // content:encoded when it is non-empty.
                        entry.applyElement("content", parser.nextText());
                    } else if (name.equals("pubDate") || name.equals("published")) {
                        hasPubDate = true;
                        entry.applyElement("pubdate", parser.nextText());
                    } else if (name.equals("updated")) {
                        entry.applyElement("updated", parser.nextText());
                    } else if (name.equals("enclosure")) {
                        // An RSS enclosure's url also goes to media_link.
                        entry.applyElement("media_link", parser.getAttributeValue(null, "url"));
                    }
                }
            }
        } finally {
            // Closed in finally, so a parse error does not leave the connection's stream open.
            in.close();
        }
    }

    /**
     * Stores the item unless its channel already has an entry with the same link. The content is
     * the encoded content if any; the thumbnail falls back to the first img of the item's HTML,
     * then to the channel image; the date to the updated date when the item had no pubdate.
     */
    private void store(RssEntry entry, boolean hasPubDate) {
        // The duplicate check is per channel: the same link under another channel is still
        // inserted.
        Cursor existing = entry.resolver.query(RssEntryContract.ENTRIES_URI, new String[] { RssEntryContract._ID },
                "channel_id = ? AND link = ?", new String[] { String.valueOf(entry.feedId), entry.link }, null);
        try {
            // Any match means the item is already stored, so it is neither inserted nor updated.
            if (existing.moveToFirst()) {
                return;
            }
        } finally {
            existing.close();
        }
        // For example, encoded "<p>A</p>" with content "A" stores "<p>A</p>"; an empty encoded
        // stores content.
        String content = entry.encodedContent.equals("") ? entry.content : entry.encodedContent;
        // The content is offered before the description.
        entry.findThumbnail(content);
        entry.findThumbnail(entry.description);
        ContentValues values = new ContentValues();
        values.put("channel_id", entry.feedId);
        values.put("title", entry.title);
        values.put("summary", entry.description);
        values.put("link", entry.link);
        values.put("content", content);
        // An Atom entry with only updated stores updated; an item with a pubDate keeps it even
        // when updated is set; with neither, entry.pubDate is stored as it stands.
        values.put("pubdate", hasPubDate || entry.updated.equals("") ? entry.pubDate : entry.updated);
        values.put("thumb", entry.thumbnail.equals("") ? entry.channelImage : entry.thumbnail);
        values.put("media_link", entry.mediaLink);
        entry.resolver.insert(RssEntryContract.ENTRIES_URI, values);
    }
}
