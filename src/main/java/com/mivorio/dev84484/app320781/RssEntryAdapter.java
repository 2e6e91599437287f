/*
 * Binds cursor rows of feed entries into list rows that show a title, a summary, a relative date
 * and, optionally, a thumbnail. newView inflates the row layout and stores a ViewHolder in its
 * tag, and bindView refills that holder for each row. Thumbnails come from a static soft-reference
 * cache keyed by entry URI. On a cache miss, a ThumbnailLoadTask is started and stored as the
 * ImageView's tag, so only the latest task for a recycled row may set its image. onContentChanged
 * records the top entry's id before the requery and scrolls back to that entry afterwards.
 */
package com.mivorio.dev84484.app320781;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Shared by every adapter instance. PlaceholderImageGetter hands it out for each image in a
     * title, so title images draw as transparent.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Static, so all adapters and tasks share one cache. Soft references let the collector reclaim
     * bitmaps under memory pressure, and bindView drops entries whose bitmap is gone. The 15 is an
     * initial capacity, not a size limit.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    protected final LayoutInflater inflater;
    protected Context context;


    /**
     * When true, bindView checks the media_link column before the thumb column when deciding
     * whether a row has an image.
     */
    protected boolean useMediaLink = false;


    /**
     * Gates thumbnail work in both newView and bindView; only the variant constructor turns it on.
     */
    protected boolean showThumbnails = false;
    /**
     * The size is applied only when width and height are both non-zero.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    /**
     * View ids inside the row layout; thumbnailViewId stays 0 unless the variant constructor sets
     * it.
     */
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected int layoutResId;

    /**
     * Column indexes are resolved once in the constructor, so any cursor bound later must keep the
     * same column layout.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;


    /**
     * When true, onContentChanged discounts one leading header row when mapping list positions to
     * cursor rows. Both constructors start it as false.
     */
    protected boolean hasHeaderView;
    protected ListView listView;

    public RssEntryAdapter(Context context, Cursor cursor, ListView view, int itemLayout) {
        // Passing true turns on auto-requery: when the data changes, CursorAdapter requeries the
        // cursor and calls onContentChanged. The cursor must be non-null and must hold every named
        // column, because getColumnIndexOrThrow throws IllegalArgumentException for a missing one.
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = itemLayout;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        this.listView = view;
        this.hasHeaderView = false;
    }

    public RssEntryAdapter(Context context, Cursor cursor, ListView view, int itemLayout, byte variant) {
        // Same setup as the first constructor, but it also sets the thumbnail view id and turns
        // thumbnails on, so rows load images.
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = itemLayout;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        this.showThumbnails = true;

        this.listView = view;
        this.hasHeaderView = false;
    }

    /**
     * Null bitmaps are skipped, and a second bitmap for the same key replaces the first.
     */
    static void addToCache(String key, Bitmap bitmap) {
        if (bitmap != null) {
            imageCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {
            // The holder is set by newView; a view without one is left untouched.
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder != null) {
                // Stored so onContentChanged can find which entry sits at the top of the list.
                holder.itemId = cursor.getInt(idColumn);
                if (showThumbnails && holder.thumbnailView != null) {
                    ImageView imageView = holder.thumbnailView;
                    if (imageView != null && cursor != null) {
                        // Clearing the tag first means a task still running for the row's previous
                        // entry fails its identity check and cannot overwrite this row's image.
                        imageView.setTag(null);
                        try {
                            // The cache key is the entry URI: row id 42 gives ENTRIES_URI followed
                            // by /42. The task runs with the same URI and caches under its string,
                            // so the keys match.
                            Uri entryUri = ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, cursor.getInt(idColumn));
                            if (entryUri != null) {
                                String key = entryUri.toString();
                                Bitmap bitmap = null;
                                SoftReference<Bitmap> ref = imageCache.get(key);
                                if (ref != null) {
                                    bitmap = ref.get();
                                    // A cleared soft reference is removed, so the entry gets
                                    // reloaded instead of being looked up again.
                                    if (bitmap == null) {
                                        imageCache.remove(key);
                                    }
                                }

                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setTag(null);
                                } else {
                                    // Prefer the media link when enabled, otherwise fall back to the thumbnail
                                    String imageUrl = null;
                                    if (useMediaLink) {
                                        imageUrl = cursor.getString(mediaLinkColumn);
                                    }
                                    if (imageUrl == null || imageUrl.equals("")) {
                                        imageUrl = cursor.getString(thumbColumn);
                                    }
                                    // The URL only decides whether to load. The task reads the
                                    // image from the entry URI through the content resolver, not
                                    // from this URL.
                                    if (imageUrl != null && !imageUrl.equals("")) {
                                        // Blanks the recycled view so it does not show the
                                        // previous entry's image while loading.
                                        imageView.setImageBitmap(null);
                                        ThumbnailLoadTask task = new ThumbnailLoadTask(this, imageView);
                                        imageView.setTag(task);
                                        task.execute(entryUri);
                                    } else {
                                        // Rows with neither link get the default feed image and
                                        // start no task.
                                        imageView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                if (holder.titleView != null) {
                    String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // Titles are parsed as HTML, so markup and entities render. Image tags get
                        // the transparent placeholder, and no tag handler is used.
                        holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }

                if (holder.descriptionView != null) {
                    String description = cursor.getString(summaryColumn);
                    if (description != null) {
                        String title = cursor.getString(titleColumn);
                        // The summary is hidden when it is empty or identical to the title.
                        // Otherwise leading whitespace is stripped, so "  Hello" shows as "Hello".
                        // Unlike the title, it is set as plain text.
                        if (!description.equals(title) && !description.equals("")) {
                            description = description.replaceAll("^\\s+", "");
                            holder.descriptionView.setText(description);
                            // A recycled row may have been hidden by an earlier bind, so
                            // visibility is restored here.
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if (holder.dateView != null) {
                    String input = cursor.getString(pubDateColumn);
                    if (input != null && !input.equals("")) {
                        // The date is shown relative to the current time; text that DateParser
                        // cannot parse leaves the field blank.
                        Date inputDate = DateParser.parse(input);
                        Date nowDate = new Date();
                        if (inputDate != null) {
                            input = DateParser.format(inputDate, nowDate);
                            holder.dateView.setText(input);
                            holder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(this.layoutResId, parent, false);

        if (view != null) {
            ViewHolder holder = new ViewHolder();
            // Lookups run once per inflated row, and bindView then reuses the holder instead of
            // searching the view tree.
            holder.titleView = (TextView) view.findViewById(this.titleViewId);
            holder.descriptionView = (TextView) view.findViewById(this.descriptionViewId);
            holder.dateView = (TextView) view.findViewById(this.dateViewId);

            if (showThumbnails) {
                holder.thumbnailView = (ImageView) view.findViewById(this.thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }

            if (this.thumbWidth != 0 && this.thumbHeight != 0) {
                if (holder.thumbnailView != null) {
                    // These are FrameLayout params with fixed centre gravity, so the thumbnail
                    // must sit directly in a FrameLayout. The optional selector view is sized to
                    // match it.
                    holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                    ImageView selectorView = (ImageView) view.findViewById(R.id.thumbnail_selector);
                    if (selectorView != null) {
                        selectorView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                    }
                }
            }

            view.setTag(holder);
        }
        return view;
    }

    // Keeps the entry that was at the top of the list in place when the data changes
    @Override
    protected void onContentChanged() {
        // -1 marks that there is nothing to restore. Both values stay -1 when there is no list
        // view or when the header row is at the top.
        int visibleFirst = -1;
        int oldVisibleId = -1;

        if (this.listView != null) {
            visibleFirst = this.listView.getFirstVisiblePosition();
            if (hasHeaderView) {
                // With a header, list position 3 is cursor row 2. A visible header gives -1, which
                // skips restoring.
                --visibleFirst;
            }
            if (visibleFirst >= 0) {
                View firstChild = this.listView.getChildAt(0);
                if (firstChild != null) {
                    ViewHolder holder = (ViewHolder) firstChild.getTag();
                    if (holder != null) {
                        oldVisibleId = holder.itemId;
                    }
                }
            }
        }

        // With auto-requery on, this call requeries the cursor, so the top entry's id must be
        // captured before it.
        super.onContentChanged();

        if (oldVisibleId != -1 && this.listView != null) {
            Cursor cursor = getCursor();
            // Linear scan in which index ends as the new cursor position of the old top entry; an
            // empty cursor restores nothing.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int index = 0;
                boolean found = false;
                do {
                    if (cursor.getInt(idColumn) == oldVisibleId) {
                        found = true;
                        break;
                    }
                    ++index;
                } while (cursor.moveToNext());

                if (found && index != visibleFirst) {
                    // Example with a header: the top entry was cursor row 2 (list position 3), and
                    // three entries were inserted above it. Index is then 5, and selection is 5 -
                    // 2 + 3 = 6, the list position of cursor row 5.
                    int selection = index - visibleFirst + listView.getFirstVisiblePosition();

                    View firstChild = this.listView.getChildAt(0);
                    int differenceY = 0;
                    if (firstChild != null) {
                        // Keeping the old top child's pixel offset stops the list from jumping by
                        // part of a row.
                        differenceY = firstChild.getTop();
                    }

                    listView.setSelectionFromTop(selection, differenceY);
                }
            }
        }
    }
}
