/*
 * onCreate wires the pull control, an empty-list message, a cursor adapter over ENTRIES_LIST_URI
 * and a randomly chosen ad loader into the main layout. Lifecycle steps are reported to
 * AdNetworkManager. A pull calls onRefresh, which starts RssService with a receiver that holds the
 * pull control. A row click either opens the row's link or passes the row's position to the
 * content screen.
 */
package com.mivorio.dev84484.app320781;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entry list, newest first, with a header ad above it. Pulling the list down starts
 * RssService; a row opens its entry, or its link when the link_action setting says so.
 */
public final class RSSClassicActivity extends SherlockActivity implements RefreshListener, AdapterView.OnItemClickListener {
    PullToRefreshListView pullToRefreshListView;
    private RssEntryAdapter adapter;
    private LinkAction linkAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Reported right after the layout is set, before the ad container is filled at the end of
        // onCreate.
        AdNetworkManager.notifyActivityCreated(this);

        ActionBar actionBar = getSupportActionBar();
        ActivityHelper.setupHomeButton(actionBar, true);
        ActivityHelper.setTitleText(actionBar, ActivityHelper.getTitleAt(this, 0));
        // valueOf throws IllegalArgumentException when the link_action string names no LinkAction
        // constant.
        linkAction = LinkAction.valueOf(getString(R.string.link_action));

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.entry_list);
        pullToRefreshListView.setOnRefreshListener(this);
        TextView emptyView = new TextView(this);
        emptyView.setText(R.string.empty_list);
        emptyView.setGravity(Gravity.CENTER);
        pullToRefreshListView.setEmptyView(emptyView);

        ListView listView = pullToRefreshListView.getListView();
        Cursor cursor = getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null, null, null, null);
        adapter = new RssEntryAdapter(this, cursor, listView, R.layout.entry_row, (byte) 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // With a null loader the ad container stays empty.
        HeaderLoader loader = new AdNetworkManager().chooseRandomNetwork();
        if (loader != null) {
            loader.show(this, (ViewGroup) findViewById(R.id.ad_container), AdViewCallback.UP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported as well; destruction is reported before the adapter gives up its
        // cursor.
        AdNetworkManager.notifyActivityResumed(this);
    }

    @Override
    protected void onDestroy() {
        AdNetworkManager.notifyActivityDestroyed(this);
        adapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Starts the service; its result ends the pull control's refreshing state.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent(this, RssService.class);
        intent.putExtra(RssService.EXTRA_RECEIVER, new RefreshCompleteReceiver(pullToRefreshListView));
        startService(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER) {
            Cursor cursor = adapter.getCursor();
            // Positions match cursor rows because no header rows are added to the list; the link
            // column is then read at that row.
            cursor.moveToPosition(position);
            try {
                ExternalLinkOpener.open(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            } catch (ActivityNotFoundException e) {
                // No app views the link; the list stays as it is.
            }
        } else {
            Intent intent = new Intent(this, RSSClassicContentActivity.class);
            // The content screen queries the same URI, so this index names the same entry there.
            intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper gets the first chance at the item; only items it does not handle reach the
        // superclass.
        return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Dialog 0 is the About dialog that the About menu item opens.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 0) {
            return new AlertDialog.Builder(this)
                    .setTitle(R.string.about)
                    .setMessage(R.string.about_text)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        // Any other id goes to the superclass.
        return super.onCreateDialog(id);
    }
}
