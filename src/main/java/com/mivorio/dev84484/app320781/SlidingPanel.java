package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// SKELETON: to be written (issue 6)
public class SlidingPanel extends LinearLayout {
    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class SavedState extends View.BaseSavedState {
        SavedState(Parcel in, byte unused) {
            super(in);
        }
    }
}
