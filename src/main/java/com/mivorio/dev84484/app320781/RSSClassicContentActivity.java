package com.mivorio.dev84484.app320781;

import android.database.Cursor;

import com.actionbarsherlock.app.SherlockFragmentActivity;

// SKELETON: to be written (issue 5)
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareVisibilityCallback {
    static final String EXTRA_POSITION = "position";
    LinkAction contentOption = LinkAction.SHOW_RSS_CONTENT;

    static String getEntryContent(Cursor cursor) { return ""; }

    @Override
    public boolean isEnabled() { return false; }
}
