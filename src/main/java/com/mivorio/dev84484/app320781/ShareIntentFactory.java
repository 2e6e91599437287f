package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.content.Intent;

// SKELETON: to be written (issue 5)
final class ShareIntentFactory {
    static ShareIntentFactory get(Context context, String historyFileName) { return new ShareIntentFactory(); }

    Intent createIntent(int index) { return null; }
}
