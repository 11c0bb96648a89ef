package com.priraren.videoconference;

/** A collector that hands each value to a callback; kind 1 maps it first. */
public final class SuspendCall implements FetchRequest {
    public final FetchRequest downstream;
    public final FetchCallback callback;
    public final int kind;

    public SuspendCall(FetchRequest downstream, FetchCallback callback, int kind) {
        this.downstream = downstream;
        this.callback = callback;
        this.kind = kind;
    }
}
