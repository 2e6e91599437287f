/*
 * ListView whose setEmptyView is redirected to the owning PullToRefreshListView. onView is the
 * path back to ListView's own empty-view handling.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewCallback {
    final PullToRefreshListView owner;

    public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public void onView(View view) {
        super.setEmptyView(view);
    }

    /**
     * Overridden only to make the inherited protected method public, so the owner can call it.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.owner.setEmptyView(emptyView);
    }
}
