package com.priraren.videoconference;

/** One row of values. */
public final class ValueRow {
    public final Object[] values;

    public ValueRow(Object[] values) {
        this.values = values;
    }
}
