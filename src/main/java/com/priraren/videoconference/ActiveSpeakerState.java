package com.priraren.videoconference;

/** Who speaks in the room: the active speaker and the one before. */
public final class ActiveSpeakerState {
    public String activeSpeakerId;
    public String secondaryPeerId;
}
