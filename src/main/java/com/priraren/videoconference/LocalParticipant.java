package com.priraren.videoconference;

/** The participant on this device. */
public final class LocalParticipant extends Participant {
    public LocalParticipant(String id, String displayName) {
        super(id, displayName, true);
    }
}
