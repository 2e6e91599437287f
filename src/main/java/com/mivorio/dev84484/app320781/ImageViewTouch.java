package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.AttributeSet;

// SKELETON: to be written (issue 6)
public class ImageViewTouch extends ImageViewTouchBase {
    float currentScaleFactor = 1f;
    boolean scaling;
    int zoomDirection = 1;
    GestureDetectorBase scaleDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float getDoubleTapZoom(float scale, float maxZoom) { return 1f; }
    void zoomTo(float scale, float cx, float cy, float durationMs) { }
    void fling(float dx, float dy) { }
    static void notifyLongPress() { }
}
