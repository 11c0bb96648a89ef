/*
 * Receives the outcome of a WebRTC camera switch and reports it to the owning CallManager's
 * session and telemetry. On success it stores the new camera's facing mode and the camera itself
 * in static fields. On failure it logs the error and tells the session about both the error and
 * the end of the switch. The telemetry span is only annotated when a pending request span was
 * supplied.
 */
package com.priraren.videoconference;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final CallManager owner;
    public final MediaDevice cameraInfo;
    public final StateChain pendingRequest;

    public CameraSwitchCallback(CallManager owner, MediaDevice cameraInfo, StateChain pendingRequest) {
        this.owner = owner;

        this.cameraInfo = cameraInfo;
        this.pendingRequest = pendingRequest;
    }

    @Override
    public final void onCameraSwitchError(String errorDescription) {
        LogFactory.error(errorDescription);
        CallManager callManager = this.owner;
        callManager.session.onError();
        // onCameraSwitchFinished is called on both paths, so the session hears that the switch
        // ended whether it failed or succeeded.
        callManager.session.onCameraSwitchFinished();
        StateChain request = this.pendingRequest;
        if (request != null) {
            callManager.telemetry.addAttribute(request, SpanStatus.ERROR, "Change Webcam Failed \n " + errorDescription);
        }
    }

    @Override
    public final void onCameraSwitchDone(boolean isFrontCamera) {
        CallManager callManager = this.owner;
        callManager.session.onCameraSwitchFinished();
        MediaDevice camera = this.cameraInfo;
        PeerConnectionHelper.facingMode = camera.facing.name();
        MeetingManager.currentCamera = camera;
        StateChain request = this.pendingRequest;
        if (request != null) {
            callManager.telemetry.addAttribute(request, SpanStatus.OK, "Change Webcam Successful");
        }
    }
}
