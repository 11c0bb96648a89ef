package com.priraren.videoconference;

/** The key of an attribute; EMPTY names none. */
public final class AttributeKey {
    public static final AttributeKey EMPTY = new AttributeKey("");

    public final String name;

    public AttributeKey(String name) {
        this.name = name;
    }
}
