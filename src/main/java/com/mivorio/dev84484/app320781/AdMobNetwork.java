/*
 * Always-enabled header loader with a fixed banner layout, where setting up the view counts as a
 * successful load, so it marks the loader attached and clears the host's fallback chain.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;

/**
 * Stand-in for the AdMob banner: the ad service is not rebuilt here, so this loader shows a plain
 * placeholder bar with the word "Ad" in its place.
 */
public final class AdMobNetwork extends HeaderLoader {
    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.admob_banner;
    }

    /**
     * The view takes the layout id, so a later fallback finds it again in the header.
     */
    @Override
    protected boolean configureView(View view) {
        view.setId(getLayoutId());
        attached = true;
        // With no host there is no fallback chain to clear.
        if (host != null) {
            host.resetFallbackIndex();
        }
        return true;
    }
}
