package com.priraren.videoconference;

/** An event about one id (0 audio started, 1 a message received); it is logged on the main thread. */
public final class StringEventTask implements Runnable {
    public final PeerEventHandler parent;
    public final String id;
    public final int kind;

    public StringEventTask(PeerEventHandler parent, String id, int kind) {
        this.parent = parent;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogFactory.debug(kind == 0 ? "audio started" : "message received", id);
    }
}
