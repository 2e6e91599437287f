package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

// SKELETON: to be written (issue 4)
public class PullToRefreshListView extends PullToRefreshBase {
    private InternalListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        listView = new InternalListView(this, context, attrs);
        return listView;
    }

    public void setEmptyView(View view) { }

    public ListView getListView() { return listView; }
}
