/*
 * Stand-in for WebRTC's CameraVideoCapturer (org.webrtc): captures from a named camera of an
 * enumerator and can switch to the next one.
 */
package org.webrtc;

import android.content.Context;

public class CameraVideoCapturer implements VideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    public String cameraName;
    private CapturerObserver observer;
    public boolean capturing;

    CameraVideoCapturer(CameraEnumerator enumerator, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    public interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // This reports success at once without opening a camera, sends no frames and never calls
        // onFirstFrameAvailable; WebRTC opens the camera on its own thread and then delivers
        // frames to the observer.
        capturing = true;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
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
        if (eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
    }

    /** Moves to the next camera of the enumerator. */
    public void switchCamera(CameraSwitchHandler handler) {
        String[] names = enumerator.getDeviceNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(cameraName)) {
                cameraName = names[(i + 1) % names.length];
                break;
            }
        }
        if (handler != null) {
            handler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
