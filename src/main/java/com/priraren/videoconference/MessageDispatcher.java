package com.priraren.videoconference;

/** Hands a peer's incoming messages on; disposed when the peer closes. */
public interface MessageDispatcher {
    void dispose();
}
