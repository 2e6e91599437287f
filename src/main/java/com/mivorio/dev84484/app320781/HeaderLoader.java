/*
 * Base for a header view that subclasses describe by a layout id, an enabled check and a configure
 * step. show inflates the header through createView, adds it to the container, and for DOWN or UP
 * behavior schedules it to slide off by its own height after a delay. The attach, resume and pause
 * hooks do nothing here.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class HeaderLoader {

	boolean attached = false;
	AdFallbackStrategy host;

	public View createView(LayoutInflater inflater) {
		View v = null;
		int id = getLayoutId();
		// A disabled loader or a null inflater yields null, which makes show return false; the
		// boolean from configureView is ignored.
		if (isEnabled() && inflater != null) {
			v = inflater.inflate(id, null);
			if (v != null) {
				configureView(v);
			}
		}
		return v;
	}

	protected void onAttach(Activity activity) {
	}

	protected abstract boolean isEnabled();

	public boolean show(Activity activity, ViewGroup container, AdViewCallback behavior) {
		if (activity == null || container == null) {
			return false;
		}

		View view = createView(activity.getLayoutInflater());
		if (view == null) {
			return false;
		} else {
			container.addView(view);
		}

		// behavior must be non-null, as a switch on a null enum throws NullPointerException; the
		// view has already been added by then.
		switch (behavior) {
			case DOWN:
				if (ActivityStates.isActive(activity)) {
					// The Handler binds to the calling thread's Looper, so show must run on a
					// thread that has one, normally the UI thread.
					Handler hnd = new Handler();
					// hide the banner after some time on screen
					TranslateAnimation a = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.f);
					a.setDuration(500);
					a.setInterpolator(new AccelerateInterpolator(1.0f));
					a.setAnimationListener(new HideViewOnAnimationEnd(view));
					// After 20000 ms the starter runs the 500 ms slide, skipping it if the view
					// was collected or is GONE.
					hnd.postDelayed(new AnimationStarter(view, a), 20000);
				}
				break;
			case UP:
				if (ActivityStates.isActive(activity)) {
					Handler hnd = new Handler();
					// hide the banner after some time on screen
					TranslateAnimation a = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.f);
					a.setDuration(500);
					a.setInterpolator(new AccelerateInterpolator(1.0f));
					a.setAnimationListener(new HideViewOnAnimationEnd(view));
					hnd.postDelayed(new AnimationStarter(view, a), 20000);
				}
				break;
			default:
				break;
		}
		return true;
	}

	protected abstract boolean configureView(View v);

	protected abstract int getLayoutId();

	protected void onResume(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}
}
