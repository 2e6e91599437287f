/*
 * Shared action-bar helpers for activities: looking up a title in a string-array resource, setting
 * the title, setting up the home button and routing menu selections. handleMenuItem shows dialog 0
 * for the about item. For the home item, it starts the launcher activity named by a string
 * resource, which createLauncherIntent resolves by reflection. The title and home-button helpers
 * do nothing when given a null bar.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

final class ActivityHelper {

    /**
     * Returns an empty string instead of throwing when the index is out of range; with three
     * titles, index 3 or -1 gives "".
     */
    static String getTitleAt(Context context, int index) {
        String title = "";
        String[] titles = context.getResources().getStringArray(R.array.activity_titles);
        if (titles != null && index >= 0 && index < titles.length) {
            title = titles[index];
        }

        return title;
    }

    static void setTitleText(ActionBar actionBar, String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    static void setupHomeButton(ActionBar actionBar, boolean showTitle) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    /**
     * Returns true only when the item was handled. A home tap counts as unhandled when no launcher
     * intent could be built, leaving the caller to process it.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {

            case R.id.about:
                activity.showDialog(0);
                retVal = true;
                break;

            case android.R.id.home:
                Intent launchIntent = createLauncherIntent(activity);
                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                    retVal = true;
                } else {
                    retVal = false;
                }
                break;

            default:
                retVal = false;

        }

        return retVal;
    }

    /**
     * Returns null in four cases: the launcher name resource is empty, the class is missing, the
     * class is not an Activity, or the caller already is that activity. The name is relative to
     * the app package, so package pkg and name Home give pkg.Home.
     */
    private static Intent createLauncherIntent(Context context) {
        Intent i = null;
        String basePackage = context.getPackageName();
        String callerClassName = context.getClass().getName();

        String launcherName = context.getResources().getString(R.string.activity_launcher_name);
        if (!launcherName.equals("")) {
            String launcherActivityName = basePackage + "." + launcherName;

            try {
                Class<?> reflectedClass = Class.forName(launcherActivityName);
                if (Activity.class.isAssignableFrom(reflectedClass)) {
                    if (!callerClassName.equals(reflectedClass.getName())) {
                        i = new Intent(context, reflectedClass);
                        // If the launcher is already in the task, CLEAR_TOP finishes the
                        // activities above it instead of stacking another copy on top.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        return i;
    }
}
