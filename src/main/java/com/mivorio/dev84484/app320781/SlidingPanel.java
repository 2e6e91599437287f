/*
 * open records the intended state: open shows the panel at once, while close clears the flag at
 * the start and hides the panel only when the 300 ms slide ends, through HidePanelOnAnimationEnd.
 * The flag is saved rather than the current visibility, so a panel recreated in the middle of a
 * slide comes back hidden. SavedState writes the flag as one int after the superclass state and
 * reads it back in that same order.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out when closed. Whether it is open survives recreation.
 */
public class SlidingPanel extends LinearLayout {
	private boolean open;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The flag starts from the layout's visibility, so a panel declared gone starts closed.
		open = getVisibility() == View.VISIBLE;
	}

	public void open() {
		open = true;
		setVisibility(View.VISIBLE);
	}

	/** Slides the panel down out of sight, then hides it. */
	public void close() {
		open = false;
		// Y goes from 0 to 1 times the panel's own height, so it slides down exactly its height
		// while X stays put.
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		slideOut.setDuration(300);
		slideOut.setAnimationListener(new HidePanelOnAnimationEnd(this));
		startAnimation(slideOut);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.open = open;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast holds for state this class saved through onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		if (savedState.open) {
			open();
		} else {
			open = false;
			// A panel restored closed is hidden at once, without the slide.
			setVisibility(View.GONE);
		}
	}

	/** The panel's state: whether it is open. */
	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();
		boolean open;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Reads in the order writeToParcel wrote: the superclass state, then the flag.
			open = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(open ? 1 : 0);
		}
	}
}
