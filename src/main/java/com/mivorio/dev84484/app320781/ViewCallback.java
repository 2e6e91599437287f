/*
 * Single-method callback that is handed a View to act on.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;

public interface ViewCallback {
	public void onView(View view);
}
