/*
 * Lifecycle callbacks that keep a static reference to the activity in front. Only resume and pause
 * act, and the other callbacks do nothing. Because current is static, every registered tracker
 * shares one value.
 */
package com.priraren.videoconference;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Kind 1: keeps the activity that is in front, null while none is resumed. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static Activity current;
    public final int kind;

    public ActivityTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The field is cleared only if the pausing activity is still current, so a pause that
        // arrives after the next activity's resume does not wipe out that newer one.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
