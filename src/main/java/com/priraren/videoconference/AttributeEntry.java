package com.priraren.videoconference;

/** The key of a span attribute, with the type of its values. */
public final class AttributeEntry {
    public final AttributeType type;
    public final String key;

    private AttributeEntry(AttributeType type, String key) {
        this.type = type;
        this.key = key;
    }

    public static AttributeEntry of(AttributeType type, String key) {
        return new AttributeEntry(type, key);
    }
}
