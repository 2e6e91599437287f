/*
 * Turns gestures on an ImageViewTouch into view changes. A double tap zooms to a clamped level,
 * fling and scroll pan only with one pointer and no pinch in progress, a long press is skipped
 * while scaling, and a single tap is forwarded as a click. Each handled gesture invalidates the
 * view.
 */
package com.mivorio.dev84484.app320781;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageViewTouch touchView;

	ImageGestureListener(ImageViewTouch touchView) {
		super();
		this.touchView = touchView;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = this.touchView.getScale();
		float newZoom = this.touchView.getDoubleTapZoom(
				scale, this.touchView.getMaxZoom());

		// Clamped to [0.9, maxZoom]; for example with maxZoom 3, a requested 4 becomes 3 and 0.5
		// becomes 0.9. The clamped value is stored so later pinches scale from it.
		newZoom = Math.min(this.touchView.getMaxZoom(),
				Math.max(newZoom, 0.9f));

		this.touchView.currentScaleFactor = newZoom;
		this.touchView.zoomTo(newZoom, e.getX(), e.getY(), 200);
		this.touchView.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
			final float velocityY) {
		// Events with more than one pointer belong to pinching, so they are not treated as a
		// fling.
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;
		if (this.touchView.scaleDetector.isScaling()) {
			return false;
		}

		this.touchView.fling(velocityX / 3.0f, velocityY / 3.0f);
		this.touchView.invalidate();

		return super.onFling(e1, e2, velocityX, velocityY);
	}


	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);

		if (this.touchView.scaling) {
			return;
		}

		this.touchView.performLongClick();
		ImageViewTouch.notifyLongPress();
	}


	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if (e1 == null || e2 == null)
			return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;

		if (this.touchView.scaleDetector.isScaling()) {
			return false;
		}

		// scrolling is only handled while zoomed
		if (this.touchView.getScale() != 1f) {
			// GestureDetector's distances are previous minus current position, so negating them
			// moves the image with the finger.
			this.touchView.scrollBy(-distanceX, -distanceY);
			this.touchView.invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		return false;
	}


	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (this.touchView.performClick()) {
			return true;
		}
		return super.onSingleTapConfirmed(e);
	}
}
