/*
 * Drives a MultiTouchDetector from raw touch events to detect two-finger scaling, and reports each
 * step through a MultiTouchScaleListener to the listener inherited from GestureDetectorBase. When
 * no scale is in progress, a second pointer going down records the screen edge limits and decides
 * whether scaling starts at once or waits; later events re-check the edges while waiting. Once
 * scaling, moves feed the detector and may call onScale, while a pointer lift or a cancel resets
 * it.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Two-finger scale detection. When a pointer is inside the edgeSlop border, the start is deferred
 * with startDeferred set until neither test hits the edge.
 */
final class MultiTouchGestureDetector extends GestureDetectorBase
{
    /**
     * Owns all gesture state; this handler reads and writes its fields directly.
     */
    private MultiTouchDetector detector;

    /**
     * The scale listener receives this instance, so at each onScale it reads whichever listener is
     * set at that moment.
     */
    public MultiTouchGestureDetector(final Context context)
    {
        detector = new MultiTouchDetector(context, new MultiTouchScaleListener(this));
    }

    @Override
    public final boolean isScaling() {
        // Reports the detector's inProgress flag, which this handler sets once the start is no
        // longer deferred.
        return detector.inProgress;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event)
    {
        MultiTouchDetector detector = this.detector;

        // getAction keeps the pointer index bits, so the comparisons below match only the exact
        // constants listed, meaning pointer index 0 or 1.
        int action = event.getAction();
        if (!detector.inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN)
            {
                // With fewer than two pointers, nothing is changed.
                if (event.getPointerCount() >= 2)
                {
                    DisplayMetrics metrics = detector.context.getResources().getDisplayMetrics();
                    // The right and bottom limits of the edge zone. With a 480x800 screen and a slop
                    // of 20 they are 460 and 780.
                    detector.rightSlopEdge = metrics.widthPixels - detector.edgeSlop;
                    detector.bottomSlopEdge = metrics.heightPixels - detector.edgeSlop;
                    detector.reset();
                    // A copy is kept because the framework may recycle the passed event after
                    // dispatch.
                    detector.prevEvent = MotionEvent.obtain(event);
                    detector.timeDelta = 0;
                    detector.update(event);
                    float edgeSlop = detector.edgeSlop;
                    float rightEdge = detector.rightSlopEdge;
                    float bottomEdge = detector.bottomSlopEdge;
                    // The raw coordinates give pointer index 0's position on screen, which matches
                    // the screen-sized limits computed above.
                    float down_raw_x = event.getRawX();
                    float down_raw_y = event.getRawY();
                    float curr_focus_x = MultiTouchDetector.getFocusX(event);
                    float curr_focus_y = MultiTouchDetector.getFocusY(event);
                    // With a slop of 20 and limits of 460 and 780, a point at x 10 or y 790 lies
                    // in the edge zone, while 240,400 does not.
                    boolean down_edge = (down_raw_x < edgeSlop || down_raw_y < edgeSlop || down_raw_x > rightEdge || down_raw_y > bottomEdge);
                    boolean curr_edge = (curr_focus_x < edgeSlop || curr_focus_y < edgeSlop || curr_focus_x > rightEdge || curr_focus_y > bottomEdge);
                    // When both tests hit the edge there is no usable focus, so -1 marks it
                    // unknown and the start waits.
                    if (down_edge && curr_edge)
                    {
                        detector.focusX = -1;
                        detector.focusY = -1;
                        detector.startDeferred = true;
                    }
                    else
                    {
                        // Only the first pointer is near the edge, so pointer index 1 supplies the
                        // focus.
                        if (down_edge)
                        {
                            detector.focusX = event.getX(1);
                            detector.focusY = event.getY(1);
                            detector.startDeferred = true;
                        }
                        else
                        {
                            // Only the focus is near the edge, so pointer index 0 supplies it.
                            if (curr_edge)
                            {
                                detector.focusX = event.getX(0);
                                detector.focusY = event.getY(0);
                                detector.startDeferred = true;
                            }
                            else
                            {
                                // Neither test hits the edge, so scaling starts with this event.
                                detector.inProgress = true;
                            }
                        }
                    }
                }
            }
            else
            {
                // While the start is deferred, focus is refreshed on each move with two pointers
                // down, and scaling starts once neither test hits the edge.
                if (action == MotionEvent.ACTION_MOVE && detector.startDeferred && event.getPointerCount() >= 2) {
                    float edgeSlop = detector.edgeSlop;
                    float rightEdge = detector.rightSlopEdge;
                    float bottomEdge = detector.bottomSlopEdge;
                    float down_raw_x = event.getRawX();
                    float down_raw_y = event.getRawY();
                    float curr_focus_x = MultiTouchDetector.getFocusX(event);
                    float curr_focus_y = MultiTouchDetector.getFocusY(event);
                    boolean down_edge = (down_raw_x < edgeSlop || down_raw_y < edgeSlop || down_raw_x > rightEdge || down_raw_y > bottomEdge);
                    boolean curr_edge = (curr_focus_x < edgeSlop || curr_focus_y < edgeSlop || curr_focus_x > rightEdge || curr_focus_y > bottomEdge);
                    // This is the same four-way choice as on pointer down, except startDeferred
                    // stays set until the last branch.
                    if (down_edge && curr_edge)
                    {
                        detector.focusX = -1;
                        detector.focusY = -1;
                    }
                    else if (down_edge) {
                        detector.focusX = event.getX(1);
                        detector.focusY = event.getY(1);
                    }
                    else if (curr_edge) {
                        detector.focusX = event.getX(0);
                        detector.focusY = event.getY(0);
                    }
                    else {
                        detector.startDeferred = false;
                        detector.inProgress = true;
                    }
                } else {
                    if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) && detector.startDeferred) {
                        // Track the pointer that stays down
                        int stayingIndex = 0;
                        // The pointer index sits in bits 8 to 15. ACTION_POINTER_UP (0x6) gives
                        // index 0, so pointer 1 stays; ACTION_POINTER_2_UP (0x106) gives index 1,
                        // so pointer 0 stays.
                        if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
                            stayingIndex = 1;
                        }
                        detector.focusX = event.getX(stayingIndex);
                        detector.focusY = event.getY(stayingIndex);
                    }
                }
            }
        }
        else
        {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    detector.update(event);
                    // onScale is called only when pressureSum / prevPressureSum exceeds 0.67.
                    // prevEvent is replaced only when the listener consumes the event, so
                    // unconsumed moves are measured against the older event.
                    if (detector.pressureSum / detector.prevPressureSum > 0.67f && detector.listener.onScale(detector)) {
                        // The old copy is recycled before it is replaced, which returns it to the
                        // event pool.
                        detector.prevEvent.recycle();
                        detector.prevEvent = MotionEvent.obtain(event);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel calls reset without updating from the event.
                    detector.reset();
                    break;
                // Only lifts of pointer index 0 or 1 match these constants; a lift with any other
                // index falls to default and is ignored.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    detector.update(event);

                    // Track the pointer that stays down
                    int stayingIndex = 0;
                    if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
                        stayingIndex = 1;
                    }

                    detector.focusX = event.getX(stayingIndex);
                    detector.focusY = event.getY(stayingIndex);
                    // The focus is taken from the remaining pointer before reset runs.
                    detector.reset();
                    break;
                default:
                    break;
            }
        }
        // Every event is reported as consumed, including those ignored above.
        return true;
    }
}
