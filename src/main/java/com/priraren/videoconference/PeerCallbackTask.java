package com.priraren.videoconference;

/** A peer's state was updated (0) or changed again (1); it is logged on the main thread. */
public final class PeerCallbackTask implements Runnable {
    public final PeerEventHandler parent;
    public final String peerId;
    public final StateChain chain;
    public final int kind;

    public PeerCallbackTask(PeerEventHandler parent, String peerId, StateChain chain, int kind) {
        this.parent = parent;
        this.peerId = peerId;
        this.chain = chain;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogFactory.debug("peer state", kind, peerId);
    }
}
