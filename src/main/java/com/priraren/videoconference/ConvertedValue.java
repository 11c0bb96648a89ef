package com.priraren.videoconference;

/** A value converted to another type. */
public final class ConvertedValue {
    public final Object value;

    public ConvertedValue(Object value) {
        this.value = value;
    }
}
