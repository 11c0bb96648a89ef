/*
 * Forwards each of WebRTC's three speaker-track error callbacks to RemoteLogger at level ERROR,
 * with a short prefix. Start errors also carry the error code's name. Nothing is retried or
 * rethrown.
 */
package com.priraren.videoconference;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Speaker errors of the audio device module go to the remote log. */
public final class AudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        RemoteLogger.sendLog("audio track init error: " + errorMessage, "ERROR");
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        RemoteLogger.sendLog("audio track start error: " + errorCode + " " + errorMessage, "ERROR");
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        RemoteLogger.sendLog("audio track error: " + errorMessage, "ERROR");
    }
}
