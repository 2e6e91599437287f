/*
 * Tracks a two-pointer gesture from the latest event and a previous one. update copies the event
 * and derives span deltas, the focus midpoint, the time delta and pressure sums, while span
 * lengths are computed lazily on first request. reset recycles both held events and clears the
 * progress flags. The listener and edge slop are only stored here.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {
	Context context;
	ScaleListener listener;
	float edgeSlop;
	private MotionEvent currentEvent;
	private float prevSpan;
	private float currentSpan;
	private float prevSpanDx;
	private float prevSpanDy;
	private float currSpanDx;
	private float currSpanDy;
	MotionEvent prevEvent;
	float rightSlopEdge;
	float bottomSlopEdge;
	float spanRatio;
	float focusX;
	float focusY;
	long timeDelta;
	float pressureSum;
	float prevPressureSum;
	boolean inProgress;
	boolean startDeferred;

	public MultiTouchDetector(Context context, ScaleListener listener) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		this.edgeSlop = configuration.getScaledEdgeSlop();
	}

	/**
	 * Needs at least two pointers. Returns pointer 1's x shifted by pointer 0's raw-minus-local x
	 * difference, so pointer 1's raw x.
	 */
	static float getFocusX(MotionEvent event) {
		return event.getRawX() - event.getX() + event.getX(1);
	}

	/**
	 * Same as getFocusX for y: pointer 1's raw y.
	 */
	static float getFocusY(MotionEvent event) {
		return event.getRawY() - event.getY() + event.getY(1);
	}

	final void reset() {
		if (this.prevEvent != null) {
			// Recycling returns the copies to MotionEvent's pool; nulling prevents a second
			// recycle.
			this.prevEvent.recycle();
			this.prevEvent = null;
		}
		if (this.currentEvent != null) {
			this.currentEvent.recycle();
			this.currentEvent = null;
		}
		this.startDeferred = false;
		this.inProgress = false;
	}

	public final float getCurrentSpan() {
		// -1 marks the span as not yet computed since the last update.
		if (this.currentSpan == -1.0F) {
			float dx = this.currSpanDx;
			float dy = this.currSpanDy;
			this.currentSpan = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return this.currentSpan;
	}

	public final float getPreviousSpan() {
		if (this.prevSpan == -1.0F) {
			float dx = this.prevSpanDx;
			float dy = this.prevSpanDy;
			this.prevSpan = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return this.prevSpan;
	}

	/**
	 * Needs prevEvent set beforehand and both events carrying at least two pointers; prevEvent
	 * isn't replaced here.
	 */
	final void update(MotionEvent event) {
		if (this.currentEvent != null) {
			this.currentEvent.recycle();
		}
		this.currentEvent = MotionEvent.obtain(event);
		// Resetting the cached spans to -1 makes the getters recompute from the new deltas.
		this.currentSpan = this.prevSpan = this.spanRatio = -1.0F;

		MotionEvent prev = this.prevEvent;
		float px0 = prev.getX(0);
		float py0 = prev.getY(0);
		float px1 = prev.getX(1);
		float py1 = prev.getY(1);
		float cx0 = event.getX(0);
		float cy0 = event.getY(0);
		float cx1 = event.getX(1);
		float cy1 = event.getY(1);

		this.currSpanDx = cx1 - cx0;
		this.currSpanDy = cy1 - cy0;
		// Focus is the pointers' midpoint: for pointers at (100, 200) and (300, 400), both deltas
		// are 200, the focus is (200, 300) and the current span about 282.8.
		this.focusX = this.currSpanDx * 0.5F + cx0;
		this.focusY = this.currSpanDy * 0.5F + cy0;

		this.timeDelta = event.getEventTime() - prev.getEventTime();

		this.prevSpanDx = px1 - px0;
		this.prevSpanDy = py1 - py0;

		this.pressureSum = event.getPressure(0) + event.getPressure(1);
		this.prevPressureSum = prev.getPressure(0) + prev.getPressure(1);
	}

}
