package com.priraren.videoconference;

/** A request waiting for its answer; it runs on its owner's handler when it times out. */
public abstract class PendingRequest implements Runnable {
    public final WebSocketTransport owner;

    protected PendingRequest(WebSocketTransport owner) {
        this.owner = owner;
    }
}
