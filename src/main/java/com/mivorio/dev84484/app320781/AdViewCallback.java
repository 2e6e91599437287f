/*
 * Slide direction handed to HeaderLoader.show; the entry list passes UP.
 */
package com.mivorio.dev84484.app320781;

/**
 * Which way a shown banner slides out when it hides.
 */
public enum AdViewCallback {
    DOWN,
    UP
}
