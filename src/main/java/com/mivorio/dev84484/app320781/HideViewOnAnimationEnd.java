/*
 * Animation listener that hides a view when the animation ends.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideViewOnAnimationEnd implements Animation.AnimationListener {
    /**
     * The reference is weak, so this listener does not keep the view alive. If the view has been
     * collected by the time the animation ends, nothing happens.
     */
    final WeakReference<View> viewRef;
    /**
     * Always View.GONE, as set by the only constructor.
     */
    final int visibility;

    public HideViewOnAnimationEnd(View view) {
        viewRef = new WeakReference<View>(view);
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
