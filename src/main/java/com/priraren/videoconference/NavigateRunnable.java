/*
 * Defers the splash screen's move onward: run hands the held SplashActivity to its static
 * navigateNext, so it can be posted later.
 */
package com.priraren.videoconference;

import com.priraren.videoconference.ExtraActivity.SplashActivity;

/** Leaves the splash for the next screen. */
public final class NavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public NavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.navigateNext(activity);
    }
}
