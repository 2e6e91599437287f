/*
 * Header loader that shows nothing: it never displays, creates no view, configures nothing,
 * reports itself disabled and has layout id 0.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdNetwork extends HeaderLoader {
    @Override
    public final boolean show(Activity activity, ViewGroup layout, AdViewCallback behavior) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean configureView(View view) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
