package com.mivorio.dev84484.app320781;

final class ShareVisibilityAdapter implements ShareVisibilityListener {
    final ShareActionProvider provider;

    private ShareVisibilityAdapter(ShareActionProvider shareActionProvider) {
        provider = shareActionProvider;
    }

    /**
     * The byte argument is ignored; this constructor only forwards.
     */
    ShareVisibilityAdapter(ShareActionProvider shareActionProvider, byte dummy) {
        this(shareActionProvider);
    }

    @Override
    public final boolean isEnabled() {
        boolean visible = false;
        if (provider.visibilityCallback != null) {
            ShareVisibilityCallback callback = provider.visibilityCallback;
            visible = callback.isEnabled();
        }
        return visible;
    }
}
