/* Stand-in for WebRTC's VideoCapturer (org.webrtc). */
package org.webrtc;

import android.content.Context;

/**
 * Omits WebRTC's changeCaptureFormat and isScreencast methods.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
