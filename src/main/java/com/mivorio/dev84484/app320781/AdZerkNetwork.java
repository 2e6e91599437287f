package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loader of a network that is turned off: it never shows anything. show, configureView and
 * isEnabled return false, createView returns null and getLayoutId returns 0.
 */
public final class AdZerkNetwork extends HeaderLoader {
    @Override // com.mivorio.dev84484.app320781.HeaderLoader
    public final boolean show(Activity activity, ViewGroup layout, AdViewCallback manager) {
        return false;
    }

    @Override // com.mivorio.dev84484.app320781.HeaderLoader
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override // com.mivorio.dev84484.app320781.HeaderLoader
    protected final boolean configureView(View view) {
        return false;
    }

    @Override // com.mivorio.dev84484.app320781.HeaderLoader
    protected final boolean isEnabled() {
        return false;
    }

    @Override // com.mivorio.dev84484.app320781.HeaderLoader
    protected final int getLayoutId() {
        return 0;
    }
}
