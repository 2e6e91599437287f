/*
 * Common base for scale detectors; subclasses report scale steps to listener.
 */
package com.mivorio.dev84484.app320781;

import android.view.MotionEvent;

public abstract class GestureDetectorBase {
    ScaleListener2 listener;

    public abstract boolean onTouchEvent(MotionEvent motionEvent);

    public abstract boolean isScaling();
}
