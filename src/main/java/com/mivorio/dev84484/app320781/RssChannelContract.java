/*
 * Holds the content URI for channels in the feed provider; BaseColumns adds the _ID and _COUNT
 * column names.
 */
package com.mivorio.dev84484.app320781;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RssChannelContract implements BaseColumns {
    public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev84484.app320781.provider.RSSFeed/channels");
}
