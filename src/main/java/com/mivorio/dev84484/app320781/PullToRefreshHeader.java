/*
 * Header view for pull to refresh, showing an arrow, a progress bar and a label. Callers drive it
 * through states: reset shows the pull label with the arrow, flipToRelease and flipToPull rotate
 * the arrow between 0 and -180 degrees with matching labels, and showRefreshing swaps the arrow
 * for the progress bar. The label setters only store text, which appears at the next state call.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private final ImageView arrowImage;
	private final ProgressBar progressBar;
	private final TextView textView;

	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	private String refreshingLabel;
	private String pullLabel;
	private String releaseLabel;

	public PullToRefreshHeader(Context context, int pullToRefreshMode, String releaseText, String pullText, String refreshingText) {
		super(context);

		// Inflating with this as root attaches the layout's views to this FrameLayout, so the
		// lookups below search them.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

		final LinearInterpolator interpolator = new LinearInterpolator();

		// Both flips turn around the arrow's own center in 150 ms at linear speed; fill-after
		// keeps the arrow at its end angle instead of snapping back.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);

		releaseLabel = releaseText;
		pullLabel = pullText;
		refreshingLabel = refreshingText;

		switch(pullToRefreshMode) {
			// mode 2 pulls up, every other mode pulls down
			case 2:
				arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}

	public final void reset() {
		textView.setText(pullLabel);
		arrowImage.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
	}

	public final void flipToRelease() {
		textView.setText(releaseLabel);
		// Clearing first drops any running flip so the new one starts from its own start angle.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipUpAnimation);
	}

	public final void showRefreshing() {
		textView.setText(refreshingLabel);
		arrowImage.clearAnimation();
		// INVISIBLE keeps the arrow's space in the layout so the label doesn't shift.
		arrowImage.setVisibility(INVISIBLE);
		progressBar.setVisibility(VISIBLE);
	}

	public final void flipToPull() {
		textView.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipDownAnimation);
	}

	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		textView.setTextColor(color);
	}

}
