/*
 * Html.ImageGetter that answers every image source with the adapter's shared transparent
 * ColorDrawable, so no image is ever fetched.
 */
package com.mivorio.dev84484.app320781;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String source) {
        return RssEntryAdapter.placeholderDrawable;
    }
}
