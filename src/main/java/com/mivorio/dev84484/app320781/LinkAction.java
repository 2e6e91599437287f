/*
 * Three choices for handling an entry link: RSS content, in-app, or browser.
 */
package com.mivorio.dev84484.app320781;

public enum LinkAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
