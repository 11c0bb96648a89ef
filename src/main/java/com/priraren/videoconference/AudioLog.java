package com.priraren.videoconference;

/** Tags of the audio engine's log lines. */
public final class AudioLog {
    public static final String SOURCE = "WebRtcAudioTrackExternal";
}
