/*
 * Opens one cursor over ENTRIES_LIST_URI and hands it to a fragment adapter inside a ViewPager,
 * starting at the row the list screen passed. Page changes invalidate the menu. Each menu rebuild
 * moves the cursor to the shown page to fill a share intent and to decide whether the share item
 * shows. The cursor lives as long as the activity and is closed in onDestroy.
 */
package com.mivorio.dev84484.app320781;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The content screen: pages through the entries, newest first, starting at the position extra,
 * and shares the shown entry's title and link.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareVisibilityCallback {
    /**
     * A row index into the list ordering; both screens query the same URI, so one index names one
     * entry.
     */
    static final String EXTRA_POSITION = "position";

    LinkAction contentOption;
    private Cursor cursor;
    private ViewPager viewPager;

    /**
     * The row's content, or its summary when the content is empty.
     */
    static String getEntryContent(Cursor cursor) {
        // The cursor must already sit on the row; getColumnIndexOrThrow throws
        // IllegalArgumentException when a column is missing.
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (TextUtils.isEmpty(content)) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        contentOption = LinkAction.valueOf(getString(R.string.link_action));
        cursor = getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null, null, null, null);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new RssFragmentCursorAdapter(this, getBaseContext(), getSupportFragmentManager(), cursor));
        // A missing extra opens the first page. This is set before the listener is added, so the
        // first selection does not invalidate the menu.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        // The menu is built again for the new page, so the share item follows it.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                supportInvalidateOptionsMenu();
            }
        });

        ActivityHelper.setTitleText(getSupportActionBar(), ActivityHelper.getTitleAt(this, 1));
        ActivityHelper.setupHomeButton(getSupportActionBar(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.content, menu);
        MenuItem shareItem = menu.findItem(R.id.share);
        ShareActionProvider shareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
        shareActionProvider.visibilityCallback = this;
        shareActionProvider.setShareIntent(createShareIntent());
        // The callback set above is this activity, whose isEnabled checks the shown entry's link.
        shareItem.setVisible(shareActionProvider.isVisible());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuItem(this, item);
    }

    /**
     * Sharing is possible when the shown entry has a link.
     */
    @Override
    public boolean isEnabled() {
        // A null or empty link turns sharing off.
        return !TextUtils.isEmpty(getShownEntryString("link"));
    }

    /**
     * A text share of the shown entry: its title as subject and its link as text.
     */
    private Intent createShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getShownEntryString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, getShownEntryString("link"));
        return intent;
    }

    private String getShownEntryString(String column) {
        // Moves the same cursor the pager adapter holds, so any later reader finds it at the shown
        // page.
        cursor.moveToPosition(viewPager.getCurrentItem());
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
