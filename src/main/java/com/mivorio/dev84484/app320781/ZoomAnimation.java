/*
 * Animates a pan over 500 ms with cubic ease-out by reposting itself on the view's handler, then
 * scrolls the view by getCenter's left and top when either is nonzero. startTime must come from
 * System.currentTimeMillis.
 */
package com.mivorio.dev84484.app320781;

import android.graphics.RectF;

final class ZoomAnimation implements Runnable {
	final float durationMs;
	final ImageViewTouchBase view;
	final long startTime;
	final float deltaX;
	final float deltaY;
	float lastX;
	float lastY;

	ZoomAnimation(ImageViewTouchBase view, long startTime,
			float deltaX, float deltaY) {
		this.view = view;
		this.durationMs = 500f;
		this.startTime = startTime;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		this.lastX = 0f;
		this.lastY = 0f;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(this.durationMs, now - this.startTime);
		float x = Easing.ease(currentMs, this.deltaX, this.durationMs);
		float y = Easing.ease(currentMs, this.deltaY, this.durationMs);
		// Only the change since the last frame is applied, so the frames add up to deltaX and
		// deltaY; at 250 ms with deltaX 100 the eased x is 87.5.
		this.view.postTranslate(x - this.lastX, y - this.lastY);
		this.lastX = x;
		this.lastY = y;
		if (currentMs < this.durationMs) {
			this.view.handler.post(this);
		} else {
			RectF centerRect = this.view.getCenter();

			if ((centerRect.left != 0f) || (centerRect.top != 0f)) {
				this.view.scrollBy(centerRect.left, centerRect.top);
			}
		}
	}
}
