/*
 * Animates a header's scroll from one Y to another over 190 ms with an accelerate-decelerate
 * curve. Each run passes the position for the elapsed time to setHeaderScroll, then reposts itself
 * every 16 ms until it reaches the target or is cancelled.
 */
package com.mivorio.dev84484.app320781;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
    final PullToRefreshBase refreshView;
    private final Interpolator interpolator;
    private final int startY;
    private final int targetY;
    private boolean continueScrolling;
    private int currentY;
    private final Handler handler;
    private long startTime;

    public SmoothScrollRunnable(final PullToRefreshBase refreshView, final Handler handler, int scrollFromY, int scrollToY) {
        this.refreshView = refreshView;
        this.continueScrolling = true;
        this.startTime = -1L;
        this.currentY = -1;
        this.handler = handler;
        this.startY = scrollFromY;
        this.targetY = scrollToY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * The flag also stops a run that is already executing from reposting itself, which
     * removeCallbacks alone would miss.
     */
    public void cancel() {
        this.continueScrolling = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The first run only records the start time and applies no scroll.
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // After 95 ms, 95 * 1000 / 190 = 500, a fraction of 0.5, which the curve also maps to
            // 0.5. Scrolling from 0 to -100 then gives currentY -50. From 190 ms on, the fraction
            // is 1, currentY equals targetY and posting stops.
            long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - this.startTime) * 1000L) / 190L, 1000L), 0L);
            float deltaY = this.startY - this.targetY;
            int newY = Math.round(interpolator.getInterpolation(normalizedTime / 1000.0f) * deltaY);
            this.currentY = this.startY - newY;
            this.refreshView.setHeaderScroll(this.currentY);
        }

        if (continueScrolling && this.targetY != this.currentY) {
            handler.postDelayed(this, 16L);
        }
    }
}
