/*
 * Runnable that shows a short toast with a message, using the RSS service as the Context.
 */
package com.mivorio.dev84484.app320781;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService rssService, String message) {
        service = rssService;
        this.message = message;
    }

    @Override
    public final void run() {
        // The service serves as the Context.
        Toast toast = Toast.makeText(service, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
