package com.priraren.videoconference;

/** Kind 1: the meeting's pub/sub, made with the room client. */
public final class PubSubFactory {
    public final int kind;

    public PubSubFactory(int kind) {
        this.kind = kind;
    }
}
