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
        // 0 equals Toast.LENGTH_SHORT, and the service serves as the Context.
        Toast toast = Toast.makeText(service, message, 0);
        toast.show();
    }
}
