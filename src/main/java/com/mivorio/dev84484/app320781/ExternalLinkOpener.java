/*
 * Opens a url outside the app by sending a view intent through the given context.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ExternalLinkOpener {
    /**
     * Hands the url to the app that views it, usually the browser. An ActivityNotFoundException
     * reaches the caller.
     */
    static void open(Context context, String url) {
        // Uri.parse accepts any text, so the url is not checked before the intent is sent.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
