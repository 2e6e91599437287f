/*
 * Loads one entry's thumbnail through the content resolver in the background, then caches it in
 * RssEntryAdapter's shared cache and shows it. The ImageView is held weakly and is updated only
 * while its tag is still this task. A failed load shows the default feed image.
 */
package com.mivorio.dev84484.app320781;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    final RssEntryAdapter owner;
    private Uri uri;
    private final WeakReference<ImageView> imageViewRef;

    public ThumbnailLoadTask(RssEntryAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    private Bitmap loadBitmap(Uri... params) {
        Bitmap bitmap = null;
        // Kept for onPostExecute, which caches under this URI's string, the same key bindView
        // builds.
        this.uri = params[0];

        try {
            InputStream is = this.owner.context.getContentResolver().openInputStream(this.uri);
            BufferedInputStream bis = new BufferedInputStream(is, 4096);
            // decodeStream gives null for undecodable data, and any exception while opening or
            // reading also ends in null.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            // Cached even when the view is gone or reused, so a later bind of this entry hits the
            // cache.
            RssEntryAdapter.addToCache(this.uri.toString(), bitmap);
        }

        if (this.imageViewRef != null) {
            ImageView imageView = this.imageViewRef.get();
            if (imageView != null) {
                ThumbnailLoadTask task = (ThumbnailLoadTask) imageView.getTag();
                // bindView clears or replaces the tag when it rebinds the row, so a stale task
                // fails this check.
                if (this == task) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    imageView.setTag(null);
                }
            }
        }
    }
}
