/*
 * Adapts the platform ScaleGestureDetector to GestureDetectorBase, passing every touch event
 * straight through.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureWrapper extends GestureDetectorBase
{
    private ScaleGestureDetector detector;

    public ScaleGestureWrapper(final Context context)
    {
        // The forwarder reads the listener from this wrapper at each callback, so the listener can
        // be assigned after construction.
        detector = new ScaleGestureDetector(context, new ScaleGestureForwarder(this));
    }

    @Override
    public final boolean isScaling() {
        return detector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
