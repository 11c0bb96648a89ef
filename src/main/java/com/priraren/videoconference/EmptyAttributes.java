/*
 * Attributes subclass whose shared EMPTY instance is built from AttributeKey.EMPTY.
 */
package com.priraren.videoconference;

public final class EmptyAttributes extends Attributes {
    public static final EmptyAttributes EMPTY = new EmptyAttributes(AttributeKey.EMPTY);

    public EmptyAttributes(AttributeKey attributeKey) {
        super(attributeKey);
    }
}
