/*
 * Holds the two buttons of the splash's no-internet dialog and, on a click, either starts the
 * system settings screen for data roaming (kind 0) or asks the splash activity to dismiss its
 * dialog.
 */
package com.priraren.videoconference;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.priraren.videoconference.ExtraActivity.SplashActivity;

/** The no-internet dialog's buttons: 0 opens the mobile data settings, 1 closes the dialog. */
public final class DialogClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public DialogClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 opens settings; every other kind, not just 1, dismisses the dialog.
        if (kind == 0) {
            activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        } else {
            activity.dismissNoInternetDialog();
        }
    }
}
