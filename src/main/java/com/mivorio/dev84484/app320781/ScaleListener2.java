/*
 * Callback for one scale step: a scale factor and a focus point.
 */
package com.mivorio.dev84484.app320781;

public interface ScaleListener2
{
    /**
     * The result is passed back to the detector that reported the step.
     */
    boolean onScaleGesture(float scale, float focusX, float focusY);
}
