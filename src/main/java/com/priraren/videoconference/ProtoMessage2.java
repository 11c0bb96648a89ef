package com.priraren.videoconference;

/** A message whose encoded size is known when it is made. */
public abstract class ProtoMessage2 {
    public final int size;

    protected ProtoMessage2(int size) {
        this.size = size;
    }

    public abstract void writeTo(ProtoWriter writer);
}
