package com.priraren.videoconference;

/** This device's state in the room: its peer id. */
public final class LocalPeerState {
    public String peerId;
}
