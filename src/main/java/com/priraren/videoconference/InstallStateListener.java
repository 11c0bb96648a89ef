package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public InstallStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Status 11 means the update has been downloaded and can be installed.
    public final void onStateUpdate(InstallState installState) {
        Intrinsics.checkNotNullParameter(installState, "state");
        installState.installStatus();
        // Only status 11 shows the snackbar; every other status is ignored. If 11 is reported
        // again, the snackbar is shown again.
        if (installState.installStatus() == 11) {
            this.activity.showUpdateSnackbar();
        }
    }
}
