package com.priraren.videoconference;

/** This device's state in the room: its peer id. */
public final class ConsumerState2 {
    public String peerId;
}
