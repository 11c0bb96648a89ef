package com.priraren.videoconference;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Subclasses override only the callbacks they need. Each base method just passes its arguments to
 * oOoo0o0O.OooOO0 and has no other effect.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        oOoo0o0O.OooOO0(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        oOoo0o0O.OooOO0(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        oOoo0o0O.OooOO0(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        oOoo0o0O.OooOO0(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        oOoo0o0O.OooOO0(activity, "activity");
        oOoo0o0O.OooOO0(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        oOoo0o0O.OooOO0(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        oOoo0o0O.OooOO0(activity, "activity");
    }
}
