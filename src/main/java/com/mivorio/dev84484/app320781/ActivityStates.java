/*
 * Reports whether an activity is still live, which here means only that it is not finishing.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;

final class ActivityStates {
    static boolean isActive(Activity activity) {
        return !activity.isFinishing();
    }
}
