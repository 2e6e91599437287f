/*
 * A loader whose own load fails calls loadNextFallbackNetwork with its header, and a loader that
 * succeeds calls resetFallbackIndex.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;

/**
 * Lets a header loader ask for the next network when its own fails, and clear the fallback chain
 * once one has loaded.
 */
public interface AdFallbackStrategy {
    void loadNextFallbackNetwork(View header);

    void resetFallbackIndex();
}
