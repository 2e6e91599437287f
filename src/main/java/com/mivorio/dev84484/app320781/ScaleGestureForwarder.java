/*
 * Forwards the platform ScaleGestureDetector's scale steps to the ScaleListener2 held by the
 * owning wrapper.
 */
package com.mivorio.dev84484.app320781;

import android.view.ScaleGestureDetector;

final class ScaleGestureForwarder extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final ScaleGestureWrapper owner;

    ScaleGestureForwarder(final ScaleGestureWrapper wrapper)
    {
        owner = wrapper;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector)
    {
        ScaleListener2 listener = owner.listener;
        float scale = detector.getScaleFactor();
        final float x = detector.getFocusX();
        final float y = detector.getFocusY();
        // The listener's result is returned to the platform detector. If it is false, the detector
        // keeps measuring the scale factor from the earlier event.
        return listener.onScaleGesture(scale, x, y);
    }
}
