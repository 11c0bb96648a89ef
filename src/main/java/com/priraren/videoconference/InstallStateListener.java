package com.priraren.videoconference;

import com.google.android.play.core.install.model.InstallStatus;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public InstallStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // DOWNLOADED means the update can be installed.
    public final void onStateUpdate(InstallState installState) {
        Intrinsics.checkNotNullParameter(installState, "state");
        // Only DOWNLOADED shows the snackbar; every other status is ignored. If it is reported
        // again, the snackbar is shown again.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            this.activity.showUpdateSnackbar();
        }
    }
}
