/*
 * Animation listener that sets the given sliding panel to GONE when its animation finishes.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
    final SlidingPanel panel;

    HidePanelOnAnimationEnd(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Holds the panel strongly, so the panel stays reachable as long as this listener is
        // referenced.
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
