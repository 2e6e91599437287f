/*
 * get creates one factory per history file name on first use and returns that same one afterwards.
 * setShareIntent replaces the intent and its target list together. createIntent copies the intent
 * with its component set to one target, so it starts that activity directly.
 */
package com.mivorio.dev84484.app320781;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a share intent and the activities that take it, one factory per history file name.
 */
final class ShareIntentFactory {
    /**
     * Static, so factories are shared by every caller in the process and outlive any one provider
     * or activity.
     */
    private static final HashMap<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

    private final Context context;
    private Intent shareIntent;
    List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

    private ShareIntentFactory(Context context) {
        this.context = context;
    }

    static ShareIntentFactory get(Context context, String historyFileName) {
        ShareIntentFactory factory = factories.get(historyFileName);
        if (factory == null) {
            // The application context is kept rather than the caller's, so a stored factory holds
            // no activity.
            factory = new ShareIntentFactory(context.getApplicationContext());
            factories.put(historyFileName, factory);
        }
        return factory;
    }

    /**
     * Keeps the intent and lists the activities that can take it.
     */
    void setShareIntent(Intent intent) {
        shareIntent = intent;
        // With flags 0 there is no extra match filtering; the returned order is what item ids
        // index into.
        activities = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * The share intent aimed at the activity with that index, or null when there is none.
     */
    Intent createIntent(int index) {
        // With two targets, an index of 2 or -1 returns null, and so does any index before an
        // intent is set.
        if (shareIntent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        ActivityInfo activity = activities.get(index).activityInfo;
        // A copy, so the stored intent never gains a component and stays reusable for other
        // targets.
        Intent intent = new Intent(shareIntent);
        intent.setComponent(new ComponentName(activity.packageName, activity.name));
        return intent;
    }
}
