package com.priraren.videoconference;

/** One result of a walk over a list: its kind and its value. */
public final class ResultItem {
    public final int kind;
    public final Object value;

    public ResultItem(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
