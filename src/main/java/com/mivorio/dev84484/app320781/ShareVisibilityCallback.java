/*
 * Callback that decides whether sharing is enabled.
 */
package com.mivorio.dev84484.app320781;

public interface ShareVisibilityCallback {
    boolean isEnabled();
}
