/*
 * Answers visibility queries by asking the provider's current callback.
 */
package com.mivorio.dev84484.app320781;

final class ShareVisibilityAdapter implements ShareVisibilityListener {
    final ShareActionProvider provider;

    ShareVisibilityAdapter(ShareActionProvider shareActionProvider) {
        provider = shareActionProvider;
    }

    @Override
    public final boolean isEnabled() {
        // The callback is read on each call; with none set, the answer is false.
        boolean visible = false;
        if (provider.visibilityCallback != null) {
            ShareVisibilityCallback callback = provider.visibilityCallback;
            visible = callback.isEnabled();
        }
        return visible;
    }
}
