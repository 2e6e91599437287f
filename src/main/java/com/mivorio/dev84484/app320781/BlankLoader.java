/*
 * Disabled HeaderLoader variant: no view is created, show returns false without touching the
 * container or scheduling anything, configureView reports false and the layout id is 0.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BlankLoader extends HeaderLoader {
	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup container, AdViewCallback behavior) {
		return false;
	}

	@Override
	protected final boolean configureView(View headerView) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}
}
