/*
 * Supplies the refreshable view to the pull control: a list inside a frame. The frame is what is
 * returned, so an empty view can share it, and the list's scroll position decides when pulling may
 * start.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh control around a list. The list sits in a frame so an empty view can be
 * placed over it.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    /**
     * Assigned from createRefreshableView during the superclass constructor, so these fields must
     * keep no initializers.
     */
    private InternalListView listView;
    private FrameLayout frame;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        listView = new InternalListView(this, context, attrs);
        frame = new FrameLayout(context);
        frame.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** The list is at its top when it is empty or its first row shows whole. */
    @Override
    protected boolean isReadyForPull() {
        if (listView.getCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View firstRow = listView.getChildAt(0);
        // A first row scrolled up by 10 px has top -10, so no pull starts; with no laid-out child
        // yet, the list counts as being at its top.
        return firstRow == null || firstRow.getTop() >= 0;
    }

    /**
     * Places the view over the list and hands it to the list, which shows it while it has no
     * rows.
     */
    public void setEmptyView(View view) {
        // A view can have only one parent, so it leaves its old parent before joining the frame.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.onView(view);
    }

    public ListView getListView() {
        return listView;
    }
}
