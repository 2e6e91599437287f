/*
 * Per-row view references that RssEntryAdapter keeps in each row's tag, plus itemId, the bound
 * entry's _id, which onContentChanged reads to restore the scroll position.
 */
package com.mivorio.dev84484.app320781;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    TextView titleView;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbnailView;
    int itemId;

    protected ViewHolder() {
        this.titleView = null;
        this.descriptionView = null;
        this.dateView = null;
        this.thumbnailView = null;
        this.itemId = 0;
    }
}
