package com.priraren.videoconference;

/** A protobuf enum value. */
public final class IntegerValue {
    public final int value;

    public IntegerValue(int value) {
        this.value = value;
    }
}
