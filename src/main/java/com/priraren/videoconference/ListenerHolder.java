package com.priraren.videoconference;

/** A dispatcher and the key its listeners are registered under. */
public final class ListenerHolder {
    public final Object target;
    public final Object key;

    public ListenerHolder(Object target, Object key) {
        this.target = target;
        this.key = key;
    }
}
