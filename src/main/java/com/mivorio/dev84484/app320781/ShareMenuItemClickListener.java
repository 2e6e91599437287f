/*
 * Handles a tap on a share menu item by building and launching the matching share intent.
 */
package com.mivorio.dev84484.app320781;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The intent comes from the factory for this context and history file, chosen by the
        // item's id; a null intent launches nothing.
        Intent shareIntent = ShareIntentFactory.get(provider.context, provider.historyFileName).createIntent(item.getItemId());
        if (shareIntent != null) {
            provider.context.startActivity(shareIntent);
        }
        // Always reports the click as handled.
        return true;
    }
}
