/*
 * Forwards each of WebRTC's three microphone error callbacks to RemoteLogger at level ERROR, with
 * a short prefix. Start errors also carry the error code's name. Nothing is retried or rethrown.
 */
package com.priraren.videoconference;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Microphone errors of the audio device module go to the remote log. */
public final class AudioRecordErrorListener implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        RemoteLogger.sendLog("audio record init error: " + errorMessage, "ERROR");
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        RemoteLogger.sendLog("audio record start error: " + errorCode + " " + errorMessage, "ERROR");
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        RemoteLogger.sendLog("audio record error: " + errorMessage, "ERROR");
    }
}
