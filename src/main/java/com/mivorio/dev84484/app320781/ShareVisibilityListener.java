/*
 * Answers whether the share item shows; ShareActionProvider.isVisible returns it.
 */
package com.mivorio.dev84484.app320781;

public interface ShareVisibilityListener {
    boolean isEnabled();
}
