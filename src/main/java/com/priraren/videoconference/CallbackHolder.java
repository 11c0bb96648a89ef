/*
 * Serves as both the WebRTC log sink and the audio router's listener. Each log line is written to
 * android.util.Log at the priority that ConfigReader.mapSeverity picks, under the tag WebRTC
 * supplies. Each audio device change is logged under AppRTCAudioManager, then passed to
 * MeetingManager.audioDeviceListener when one is set.
 */
package com.priraren.videoconference;

import android.util.Log;

import org.webrtc.Logging;
import org.webrtc.Loggable;

import java.util.Set;

/**
 * Kind 4: the WebRTC log sink. Kind 20: the audio router's events, handed on to
 * MeetingManager.audioDeviceListener.
 */
public final class CallbackHolder implements Loggable, AudioDeviceListener {
    public final int kind;

    public CallbackHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        Integer priority = ConfigReader.mapSeverity(severity);
        // mapSeverity returns null for any severity other than verbose, info, warning and error,
        // so such lines are dropped.
        if (priority != null) {
            Log.println(priority, tag, message);
        }
    }

    @Override
    public void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices) {
        Log.d("AppRTCAudioManager", "onAudioDeviceChanged: " + availableAudioDevices + ", selected: " + selectedAudioDevice);
        // With no listener set, the change is still logged but goes nowhere else.
        if (MeetingManager.audioDeviceListener != null) {
            MeetingManager.audioDeviceListener.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices);
        }
    }
}
