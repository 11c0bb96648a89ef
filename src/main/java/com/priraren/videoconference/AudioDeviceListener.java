/*
 * Callback that receives the chosen audio output and the full set currently available.
 */
package com.priraren.videoconference;

import java.util.Set;

public interface AudioDeviceListener {
    void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
}
