/*
 * When run, stores the payload as the peer's result; kind is kept with it, but run only copies the
 * payload.
 */
package com.priraren.videoconference;

/** Hands a successful result to a peer. */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final PeerHolder peer;
    public final Object payload;

    public ResultRunnable(int kind, PeerHolder peer, Object payload) {
        this.kind = kind;
        this.peer = peer;
        this.payload = payload;
    }

    @Override
    public void run() {
        peer.result = payload;
    }
}
