/*
 * Applies a pinch step to its ImageViewTouch: the incremental factor multiplies the stored scale,
 * clamped to [0.9, maxZoom], so 2 × 1.5 = 3 stays 3 with maxZoom 4. Sets the scaling flag, which
 * long press checks.
 */
package com.mivorio.dev84484.app320781;

final class ImageScaleListener implements ScaleListener2 {

	final ImageViewTouch owner;

	ImageScaleListener(ImageViewTouch owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onScaleGesture(float scaleFactor, float focusX, float focusY) {
		this.owner.scaling = true;

		float scale = this.owner.currentScaleFactor * scaleFactor;

		scale = Math.min(this.owner.getMaxZoom(), 
				Math.max(scale, 0.9f));

		this.owner.zoomTo(scale, focusX, focusY);
		this.owner.currentScaleFactor = Math.min(this.owner.getMaxZoom(), 
				Math.max(scale, 0.9f));

		this.owner.zoomDirection = 1;
		this.owner.invalidate();
		return true;
	}
}
