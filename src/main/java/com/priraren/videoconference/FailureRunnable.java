package com.priraren.videoconference;

/** Tells a peer that its request failed with a code. */
public final class FailureRunnable implements Runnable {
    public final int code;
    public final int kind;
    public final PeerHolder peer;

    public FailureRunnable(int code, int kind, PeerHolder peer) {
        this.code = code;
        this.kind = kind;
        this.peer = peer;
    }

    @Override
    public void run() {
        peer.failureCode = code;
    }
}
