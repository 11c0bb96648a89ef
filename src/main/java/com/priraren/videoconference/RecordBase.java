package com.priraren.videoconference;

/** A stored record: where it came from, and its value. */
public abstract class RecordBase {
    public final Object source;
    public final int value;

    public RecordBase(int value) {
        this(null, value);
    }

    public RecordBase(Object source, int value) {
        this.source = source;
        this.value = value;
    }
}
