package com.priraren.videoconference;

/** A fixed-size array of values. */
public final class FixedArrayHolder {
    public final Object[] values;

    public FixedArrayHolder(int size) {
        this.values = new Object[size];
    }
}
