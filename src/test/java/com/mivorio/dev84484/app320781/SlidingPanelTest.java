/*
 * Checks two SlidingPanel behaviours in a plain Activity. Closing hides the panel only after its
 * animation has run. The open state survives a trip through a Parcel into a freshly made panel,
 * which undoes a GONE set before the restore.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SlidingPanel panel = new SlidingPanel(activity, null);

	@Test
	public void closeHidesThePanelWhenTheAnimationEnds() {
		activity.setContentView(panel);
		panel.close();
		// close() only starts the animation, so the panel is still showing.
		assertEquals(View.VISIBLE, panel.getVisibility());
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void openStateSurvivesAParcel() {
		Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		// The parcel must be rewound before reading, or createFromParcel would start past the
		// written data.
		parcel.setDataPosition(0);
		Parcelable state = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
		SlidingPanel recreated = new SlidingPanel(activity, null);
		// Hidden first, so the VISIBLE after the restore can only come from the saved open state.
		recreated.setVisibility(View.GONE);
		recreated.onRestoreInstanceState(state);
		assertEquals(View.VISIBLE, recreated.getVisibility());
	}
}
