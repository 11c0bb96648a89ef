/* Stand-in for WebRTC's ScreenCapturerAndroid (org.webrtc): captures the screen granted by a MediaProjection result. */
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    public final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver observer;
    public boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // Success is reported at once without getting the MediaProjection or making a virtual
        // display, so no frames arrive; WebRTC builds both from the permission result.
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        capturing = false;
        if (observer != null) {
            observer.onCapturerStopped();
        }
        if (mediaProjectionCallback != null) {
            mediaProjectionCallback.onStop();
        }
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
