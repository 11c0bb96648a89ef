package com.priraren.videoconference;

/** A set of attributes, starting from its first key. */
public abstract class Attributes {
    public final AttributeKey key;

    public Attributes(AttributeKey key) {
        this.key = key;
    }
}
