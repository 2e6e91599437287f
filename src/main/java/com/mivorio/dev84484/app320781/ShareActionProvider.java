package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

// SKELETON: to be written (issue 5)
public class ShareActionProvider extends ActionProvider {
    final Context context;
    String historyFileName = "share_history.xml";
    ShareVisibilityCallback visibilityCallback;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() { return null; }
}
