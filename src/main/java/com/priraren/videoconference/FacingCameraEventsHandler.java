package com.priraren.videoconference;

import org.webrtc.CameraVideoCapturer;

/** The events of a camera chosen by its facing; a camera error goes to the remote log. */
public class FacingCameraEventsHandler implements CameraVideoCapturer.CameraEventsHandler {
    @Override
    public void onCameraError(String errorDescription) {
        RemoteLogger.sendLog("camera error: " + errorDescription, "ERROR");
    }

    @Override
    public void onCameraOpening(String cameraName) {
        LogFactory.debug("camera opening", cameraName);
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onCameraClosed() {
        LogFactory.debug("camera closed");
    }
}
