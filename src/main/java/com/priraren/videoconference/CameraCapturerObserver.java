package com.priraren.videoconference;

import org.webrtc.CapturerObserver;

/** Hands the camera capturer's start and stop on to the helper's current video source. */
public final class CameraCapturerObserver implements CapturerObserver {
    public final PeerConnectionHelper helper;

    public CameraCapturerObserver(PeerConnectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        helper.videoSource.getCapturerObserver().onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {
        helper.videoSource.getCapturerObserver().onCapturerStopped();
    }
}
