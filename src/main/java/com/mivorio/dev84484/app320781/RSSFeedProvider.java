/*
 * A content provider over two SQLite tables, routed by a UriMatcher. Channels and entries are
 * queried, inserted and updated, entries/<id> reads one entry, and entrieslist returns entries
 * newest first. Deletes always fail. openFile reads the row's image url through query, downloads
 * the image once into a cache file named by the id, and hands back a read-only descriptor. The
 * helper creates the schema at version 1 and seeds one channel.
 */
package com.mivorio.dev84484.app320781;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stores channels and their entries in SQLite, and serves each entry's image as a file. Every
 * change notifies ENTRIES_URI, which the entry cursors watch.
 */
public final class RSSFeedProvider extends ContentProvider {
    private static final String AUTHORITY = "com.mivorio.dev84484.app320781.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY = 3;
    private static final int ENTRIES_LIST = 4;
    /**
     * "#" matches digits only, so entries/abc falls to NO_MATCH and is rejected as unknown.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY);
        uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case CHANNELS:
                // Channel cursors return before the notification step, so they are not told of
                // changes.
                return db.query("channels", projection, selection, selectionArgs, null, null, sortOrder);
            case ENTRIES:
                cursor = db.query("entries", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case ENTRY:
                // The caller's selection, its arguments and its sort order are ignored; only the
                // id in the path selects the row.
                cursor = db.query("entries", projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
                break;
            case ENTRIES_LIST:
                // Newest first; the stored dates are UTC texts that sort as they read.
                cursor = db.query("entries", projection, selection, selectionArgs, null, null, "pubdate DESC, _id DESC");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Every entry cursor watches ENTRIES_URI, the one URI that the write methods notify, so
        // any write refreshes it.
        cursor.setNotificationUri(getContext().getContentResolver(), RssEntryContract.ENTRIES_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // tableOf accepts only channels and entries, so entries/<id> and entrieslist throw here.
        String table = tableOf(uri);
        long id = database.getWritableDatabase().insert(table, null, values);
        // Channel inserts notify the entry URI too.
        getContext().getContentResolver().notifyChange(RssEntryContract.ENTRIES_URI, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // To change one entry, callers must use entries with a selection, since entries/<id> is
        // rejected.
        int count = database.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(RssEntryContract.ENTRIES_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Nothing is deleted: " + uri);
    }

    /**
     * The image of entries/#: its thumb, else its media link, downloaded once into the cache dir
     * and opened read-only.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uriMatcher.match(uri) != ENTRY) {
            throw new FileNotFoundException(uri.toString());
        }
        // One cache file per entry id; once the file exists it is served again without reading the
        // row.
        File file = new File(getContext().getCacheDir(), "entry_" + uri.getLastPathSegment());
        if (!file.exists()) {
            download(imageUrlOf(uri), file);
        }
        // The requested mode is not consulted; the file always opens read-only.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String imageUrlOf(Uri uri) throws FileNotFoundException {
        // Goes through query's ENTRY case, and the projection order makes column 0 the thumb and
        // column 1 the media link.
        Cursor cursor = query(uri, new String[] { "thumb", "media_link" }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                for (int column = 0; column < 2; column++) {
                    String url = cursor.getString(column);
                    // Null and empty values are skipped, so an empty thumb falls through to the
                    // media link.
                    if (url != null && !url.equals("")) {
                        return url;
                    }
                }
            }
        } finally {
            cursor.close();
        }
        throw new FileNotFoundException("No image for " + uri);
    }

    private static void download(String url, File file) throws FileNotFoundException {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap;
            try {
                // Decoding before anything is written means a body that is not an image never
                // reaches the cache file.
                bitmap = BitmapFactory.decodeStream(new FullSkipInputStream(in));
            } finally {
                in.close();
            }
            if (bitmap == null) {
                // FileNotFoundException is an IOException, so this is caught below, the file is
                // deleted and the message is wrapped with the url.
                throw new FileNotFoundException("Not an image: " + url);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Re-encoded as PNG, which is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file, so the next openFile downloads again instead of
            // serving it.
            file.delete();
            throw new FileNotFoundException(url + ": " + e);
        }
    }

    private static String tableOf(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CHANNELS:
                return "channels";
            case ENTRIES:
                return "entries";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Creates the two tables and the first channel, whose url is the feed_url setting.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version would leave the old tables
            // unchanged.
            super(context, "rssfeed.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT,"
                    + " summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
            ContentValues channel = new ContentValues();
            channel.put("url", context.getString(R.string.feed_url));
            // onCreate runs only when the database file is first made, so changing feed_url later
            // does not alter the stored channel.
            db.insert("channels", null, channel);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
