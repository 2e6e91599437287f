/*
 * Content URIs for feed entries: the adapter appends row ids to ENTRIES_URI for thumbnail lookups,
 * and ENTRIES_LIST_URI is a separate list path.
 */
package com.mivorio.dev84484.app320781;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RssEntryContract implements BaseColumns {
    public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev84484.app320781.provider.RSSFeed/entries");
    public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev84484.app320781.provider.RSSFeed/entrieslist");
}
