/*
 * Adapts MultiTouchDetector callbacks to the owner's ScaleListener2.
 */
package com.mivorio.dev84484.app320781;

final class MultiTouchScaleListener extends SimpleScaleListener
{
    final MultiTouchGestureDetector owner;

    MultiTouchScaleListener(MultiTouchGestureDetector detector)
    {
        owner = detector;
    }

    @Override
    public final boolean onScale(MultiTouchDetector detector)
    {
        ScaleListener2 listener = owner.listener;
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        // -1 means no ratio has been stored yet, so it is computed once as current span over
        // previous span (200 over 100 gives 2). A stored ratio is reused. The listener's return
        // value decides whether the detector replaces its previous event.
        if (detector.spanRatio == -1) {
            detector.spanRatio = detector.getCurrentSpan() / detector.getPreviousSpan();
        }
        final float x = detector.focusX;
        final float y = detector.focusY;
        return listener.onScaleGesture(detector.spanRatio, x, y);
    }
}
