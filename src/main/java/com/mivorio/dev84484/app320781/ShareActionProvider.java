/*
 * Share targets come from the ShareIntentFactory shared under historyFileName, so setShareIntent
 * must run before the sub-menu is prepared for any items to appear. Every item gets the same
 * ShareMenuItemClickListener, which is given this provider. Visibility is delegated to a
 * ShareVisibilityAdapter built over this provider.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's provider: a sub-menu with one item per app that takes the share intent.
 */
public class ShareActionProvider extends ActionProvider {
    final Context context;
    /**
     * Selects the shared factory; changing it after setShareIntent points at a different, possibly
     * empty, factory.
     */
    String historyFileName = "share_history.xml";
    ShareVisibilityCallback visibilityCallback;
    private final ShareVisibilityListener visibilityListener = new ShareVisibilityAdapter(this);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        // No action view, so the item acts only through its sub-menu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * Lists the share targets; each item's id is the target's index in ShareIntentFactory.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so each preparation rebuilds the list from the current targets instead of
        // appending duplicates.
        subMenu.clear();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = ShareIntentFactory.get(context, historyFileName).activities;
        ShareMenuItemClickListener listener = new ShareMenuItemClickListener(this);
        for (int index = 0; index < activities.size(); index++) {
            // Id and order are both the index, so the listener can map a clicked item back to one
            // target.
            subMenu.add(0, index, index, activities.get(index).loadLabel(packageManager))
                    .setOnMenuItemClickListener(listener);
        }
    }

    void setShareIntent(Intent shareIntent) {
        ShareIntentFactory.get(context, historyFileName).setShareIntent(shareIntent);
    }

    /**
     * The share item shows only when the visibility callback allows sharing.
     */
    boolean isVisible() {
        return visibilityListener.isEnabled();
    }
}
