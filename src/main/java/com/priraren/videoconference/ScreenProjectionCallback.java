package com.priraren.videoconference;

import android.media.projection.MediaProjection;

/** The screen projection ended (the user or the system stopped it): the share ends too. */
public final class ScreenProjectionCallback extends MediaProjection.Callback {
    @Override
    public void onStop() {
        if (AppState.roomManager != null && AppState.roomManager.screenShareProducer != null) {
            AppState.roomManager.disableScreenShare();
        }
    }
}
