package com.priraren.videoconference;

import android.content.DialogInterface;

import com.priraren.videoconference.ExtraActivity.SplashActivity;

/** Kind 1: the splash's no-internet dialog was closed; the splash goes on once online. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final int kind;

    public DialogDismissListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SplashActivity.isNoInternetDialogShowing = false;
        activity.isDialogDismissed = true;
    }
}
