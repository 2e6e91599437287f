/*
 * Zooms a view linearly around a fixed point by reposting itself on the view's handler until
 * durationMs has passed since startTime.
 */
package com.mivorio.dev84484.app320781;

final class ZoomRunnable implements Runnable {
	final float durationMs;
	final ImageViewTouchBase view;
	final long startTime;
	final float startScale;
	final float scaleRate;
	final float centerX;
	final float centerY;

	ZoomRunnable(ImageViewTouchBase view, float durationMs,
			long startTime, float startScale, float scaleRate,
			float centerX, float centerY) {
		this.view = view;
		this.durationMs = durationMs;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleRate = scaleRate;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// Clamping to durationMs makes the final frame land on startScale plus scaleRate times
		// durationMs; startTime must come from System.currentTimeMillis too.
		float currentMs = Math.min(this.durationMs, 
				now - this.startTime);
		// scaleRate is a per-millisecond rate. For example, start 1 with rate 0.002 reaches scale
		// 2 after 500 ms.
		float target = this.startScale + this.scaleRate * currentMs; 
		this.view.zoomTo(target, this.centerX, this.centerY);

		if (currentMs < this.durationMs) {
			this.view.handler.post(this);
		}
	}
}
