/*
 * Touch handling for the matrix image view. Every event goes to a scale detector, and it goes to a
 * platform GestureDetector only while no pinch is running. Both detectors forward to listeners
 * built around this view. Zoom and fling animations are posted as runnables to the base class's
 * handler.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image: double tap steps the zoom, a pinch zooms, a drag pans while zoomed and a
 * fling glides. Taps and long presses reach the view's listeners.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	/** The scale that pinches multiply. */
	float currentScaleFactor = 1f;
	/** Set by a pinch, cleared when the finger lifts. */
	boolean scaling;
	/** 1 while double taps zoom in, -1 when the next one zooms back out. */
	int zoomDirection = 1;
	GestureDetectorBase scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The platform pinch detector exists from API 8 on; older devices use the multi-touch
		// detector instead.
		if (Build.VERSION.SDK_INT >= 8) {
			scaleDetector = new ScaleGestureWrapper(context);
		} else {
			scaleDetector = new MultiTouchGestureDetector(context);
		}
		scaleDetector.listener = new ImageScaleListener(this);
		gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
	}

	/**
	 * The scale detector sees every event, the gesture detector those outside a pinch. When the
	 * finger lifts, a scale under 1 animates back to 1.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isScaling()) {
			gestureDetector.onTouchEvent(event);
		}
		// ACTION_MASK drops the pointer index bits, so a second finger lifting reads as
		// ACTION_POINTER_UP and only the last finger lifting matches here.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			scaling = false;
			if (getScale() < 1f) {
				currentScaleFactor = 1f;
				zoomTo(1f, getWidth() / 2f, getHeight() / 2f, 50f);
			}
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * The next double-tap scale: one step up, the max zoom once a step would reach or pass it
	 * (the next tap then zooms out), or back to 1.
	 */
	float getDoubleTapZoom(float scale, float maxZoom) {
		// With a max zoom of 3: scale 1 gives 2; then 2 + 1 is not below 3, so 3 is returned and
		// the direction flips; the next tap gives 1.
		if (zoomDirection == 1) {
			if (scale + 1f < maxZoom) {
				return scale + 1f;
			}
			zoomDirection = -1;
			return maxZoom;
		}
		zoomDirection = 1;
		return 1f;
	}

	/** Animates the zoom to the scale around the point over the duration. */
	void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		// The change per millisecond: going from 0.5 to 1 over 50 ms gives 0.01.
		float rate = (scale - getScale()) / durationMs;
		handler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), getScale(),
				rate, centerX, centerY));
	}

	/** Glides the image by the distance, easing out. */
	void fling(float dx, float dy) {
		handler.post(new ZoomAnimation(this, System.currentTimeMillis(), dx, dy));
	}

	/**
	 * Called right after performLongClick, which has already delivered the long press to the
	 * view's listener, so nothing more is left to do.
	 */
	static void notifyLongPress() {
	}
}
