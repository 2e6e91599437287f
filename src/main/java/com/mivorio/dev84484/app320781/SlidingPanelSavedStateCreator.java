/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects from a parcel.
 */
package com.mivorio.dev84484.app320781;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements Parcelable.Creator {
    SlidingPanelSavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed SavedState array of the given size, with every slot null.
        return new SlidingPanel.SavedState[size];
    }
}
