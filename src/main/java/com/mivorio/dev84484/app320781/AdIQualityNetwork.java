/*
 * Disabled header loader: isEnabled is always false, configureView always reports failure, and its
 * layout id 0 names no resource, since Android resource ids are never 0.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;

/**
 * Loader of a network that is turned off: it is never enabled, so the inherited createView gives
 * null and show adds nothing.
 */
public final class AdIQualityNetwork extends HeaderLoader {
    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean configureView(View view) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
