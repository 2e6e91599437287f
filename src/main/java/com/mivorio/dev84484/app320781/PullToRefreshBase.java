package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// SKELETON: to be written (issue 4)
public abstract class PullToRefreshBase extends LinearLayout {
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    final void setHeaderScroll(int y) { }

    public void onRefreshComplete() { }

    public void setOnRefreshListener(RefreshListener listener) { }
}
