package com.priraren.videoconference;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.priraren.videoconference.ExtraActivity.SplashActivity;

/** Hands the settings screen's result back to the splash under its request code. */
public final class IntentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SplashActivity activity;

    public IntentResultCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.onActivityResult(activity.requestCode, result.getResultCode(), result.getData());
    }
}
