package com.priraren.videoconference;

import android.net.ConnectivityManager;
import android.net.Network;

import com.priraren.videoconference.ExtraActivity.SplashActivity;

/**
 * Kind 2: the splash's network watch. A network coming back closes the no-internet dialog and
 * schedules the next screen; losing it shows the dialog. Callbacks arrive off the main thread.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final SplashActivity activity;
    public final int kind;

    public ConnectivityCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        activity.runOnUiThread(() -> {
            // The splash waits offline while the dialog shows, and on screen once it was closed.
            boolean waiting = SplashActivity.isNoInternetDialogShowing || activity.isDialogDismissed && !SplashActivity.wasPaused;
            if (waiting && !SplashActivity.isNavigated) {
                activity.dismissNoInternetDialog();
                activity.scheduleNavigation(activity.splashDelay);
            }
        });
    }

    @Override
    public void onLost(Network network) {
        activity.runOnUiThread(() -> {
            if (!SplashActivity.isNavigated && !activity.isFinishing()) {
                if (activity.handler != null) {
                    activity.handler.removeCallbacks(activity.navigateRunnable);
                }
                activity.showNoInternetDialog();
            }
        });
    }
}
