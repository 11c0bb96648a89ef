package com.priraren.videoconference;

/** A task bound to the object that owns it. */
public final class BoundTask {
    public final Object owner;
    public final int kind;

    public BoundTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
