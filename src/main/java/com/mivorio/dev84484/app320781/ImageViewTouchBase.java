package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON: to be written (issue 6)
public abstract class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float getScale() { return 1f; }
    float getMaxZoom() { return 3f; }
    void zoomTo(float scale, float cx, float cy) { }
    void postTranslate(float dx, float dy) { }
    void scrollBy(float dx, float dy) { }
    RectF getCenter() { return new RectF(); }
}
