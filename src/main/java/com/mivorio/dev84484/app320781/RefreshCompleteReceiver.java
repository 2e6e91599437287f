/*
 * Any result sent, whatever its code or data, ends the refresh of the one view it holds.
 */
package com.mivorio.dev84484.app320781;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * Receives RssService's end on the main thread and resets the pull control.
 */
final class RefreshCompleteReceiver extends ResultReceiver {
    final PullToRefreshBase refreshView;

    RefreshCompleteReceiver(PullToRefreshBase refreshView) {
        // A main-looper handler runs onReceiveResult on the UI thread, where the view may be
        // touched.
        super(new Handler(Looper.getMainLooper()));
        this.refreshView = refreshView;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        refreshView.onRefreshComplete();
    }
}
