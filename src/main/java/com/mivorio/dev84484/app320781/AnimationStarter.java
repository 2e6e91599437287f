/*
 * Deferred task that starts a given animation on a view, unless the view has since been garbage
 * collected or set to GONE.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	/**
	 * Weak, so that a still-pending post doesn't keep the view alive.
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(View view, Animation animation) {
		this.viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}

	@Override
	public void run() {
		final View view = this.viewRef.get();
		final Animation anim = this.animation;
		if (view != null && anim != null) {
			if (view.getVisibility() != View.GONE) {
				view.startAnimation(anim);
			}
		}
	}
}
