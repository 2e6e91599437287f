package com.mivorio.dev84484.app320781;

import android.app.IntentService;
import android.content.Intent;

// SKELETON: to be written (issue 3)
public class RssService extends IntentService {
    static final String EXTRA_RECEIVER = "receiver";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) { }
}
