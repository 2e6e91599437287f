/*
 * The touch code moves through three states. PULL holds while the header is partly pulled, RELEASE
 * once the pull passes the header's height, and REFRESHING after a release in RELEASE, which also
 * calls the listener. Intercepting starts a drag only when the subclass reports its view at the
 * top and the finger passes the touch slop; from then on onTouchEvent scrolls the whole control.
 * Pulling stays off until onRefreshComplete returns the state to PULL.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout with a pull-to-refresh header above the view its subclass creates. The header
 * sits above the top, and pulling the view down while it is at its top scrolls the header in.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /** The header moves by the finger's distance divided by this. */
    private static final float FRICTION = 2.0f;

    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private final PullToRefreshHeader header;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();

    /**
     * Changed only in pullTo, in the release branch of onTouchEvent and in onRefreshComplete.
     */
    private int state = STATE_PULL;
    private boolean isBeingDragged;
    /**
     * Where the pull is measured from: first the down position, then reset to the point where the
     * drag starts.
     */
    private float initialMotionY;
    private RefreshListener refreshListener;
    private SmoothScrollRunnable currentSmoothScroll;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Mode 1 pulls down from the top.
        header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        // Measured here so its height is known; the negative top margin hides it above the top,
        // and a negative scroll brings it back into view.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The hidden height, and also the pull distance past which a release refreshes.
        headerHeight = header.getMeasuredHeight();
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = -headerHeight;
        addView(header, headerParams);

        // Height 0 with weight 1 gives the view all the space left after the header.
        // createRefreshableView runs inside this constructor, before a subclass's own field
        // initializers, so a subclass field with an initializer would overwrite what that call
        // set.
        addView(createRefreshableView(context, attrs), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is at its top, so a pull down reveals the header. */
    protected abstract boolean isReadyForPull();

    /** Scrolls the control to y; a negative y shows that much of the header. */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    public void onRefreshComplete() {
        state = STATE_PULL;
        header.reset();
        smoothScrollTo(0);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every touch passes through to the children.
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Returning true takes the gesture away from the child, and later events arrive in
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. over the empty view.
                initialMotionY = event.getY();
                // Claims the gesture only if a pull could follow.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged || startDragIfPulled(event)) {
                    pullTo(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        header.showRefreshing();
                        // Scrolling to minus the header height leaves the header fully shown
                        // during the refresh.
                        smoothScrollTo(-headerHeight);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        // A release short of the header height hides the header again.
                        smoothScrollTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Starts a drag when the view is at its top and the finger has moved down past the touch
     * slop; the pull is then measured from this point.
     */
    private boolean startDragIfPulled(MotionEvent event) {
        if (!isBeingDragged && isReadyForPull() && event.getY() - initialMotionY > touchSlop) {
            isBeingDragged = true;
            // Resetting the start here keeps the slop distance out of the pull.
            initialMotionY = event.getY();
        }
        return isBeingDragged;
    }

    /** Scrolls the header in by half the pull and flips it when the pull crosses its height. */
    private void pullTo(float y) {
        // Upward moves clamp to 0. With friction 2 and a 60 px header, a 150 px pull scrolls to
        // -75; 75 is past 60, so the state becomes RELEASE. Moving back to a 120 px pull gives
        // -60, which flips the state back to PULL.
        int scroll = Math.round(Math.min(initialMotionY - y, 0) / FRICTION);
        setHeaderScroll(scroll);
        if (state == STATE_PULL && -scroll > headerHeight) {
            state = STATE_RELEASE;
            header.flipToRelease();
        } else if (state == STATE_RELEASE && -scroll <= headerHeight) {
            state = STATE_PULL;
            header.flipToPull();
        }
    }

    /** Moves the scroll to y on the handler, cancelling the move still running. */
    private void smoothScrollTo(int y) {
        // The previous move is told to stop before another is posted, so two scrolls are not left
        // running together.
        if (currentSmoothScroll != null) {
            currentSmoothScroll.cancel();
        }
        // When the scroll is already at y, nothing is posted.
        if (getScrollY() != y) {
            currentSmoothScroll = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(currentSmoothScroll);
        }
    }
}
