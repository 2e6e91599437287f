/*
 * HeaderLoader variant that does nothing. It builds no view, reports every configure and show
 * attempt as not done, is always disabled, and names layout id 0, which Android never assigns to a
 * resource.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHeaderLayout extends HeaderLoader {
    @Override
    public View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected boolean configureView(View view) {
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup root, AdViewCallback behavior) {
        return false;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
