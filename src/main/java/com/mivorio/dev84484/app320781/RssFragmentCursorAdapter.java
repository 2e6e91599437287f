/*
 * Pager adapter that turns the current cursor row into an RSSContentFragment. It passes the row's
 * title and link, the content from RSSClassicContentActivity.getEntryContent, a date formatted
 * relative to now, and the activity's contentOption.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssFragmentCursorAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssFragmentCursorAdapter(RSSClassicContentActivity activity, Context baseContext, FragmentManager fragmentManager, Cursor cursor) {
        super(baseContext, fragmentManager, cursor);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(Cursor cursor) {
        // Columns are looked up by name on each call, so a cursor missing one throws
        // IllegalArgumentException.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String htmlContent = RSSClassicContentActivity.getEntryContent(cursor);
        Date newDate;
        String dateStr = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        String date = "";
        // A missing, empty or unparseable pubdate gives an empty date string rather than null.
        if (dateStr != null && !dateStr.equals("")) {
            newDate = DateParser.parse(dateStr);
            Date nowDate = new Date();
            if (newDate != null) {
                date = DateParser.format(newDate, nowDate);
            } else {
                date = "";
            }
        }

        return RSSContentFragment.newInstance(title, link, htmlContent, date, this.activity.contentOption);
    }
}
