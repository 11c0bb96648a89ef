package com.priraren.videoconference;

/** A key of a trace context entry, compared by identity. */
public final class ContextKey {
    public final String name;

    public ContextKey(String name) {
        this.name = name;
    }
}
