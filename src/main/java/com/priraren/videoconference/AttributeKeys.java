/*
 * Builds the attributes field descriptor as a constant and another at class load.
 */
package com.priraren.videoconference;

public abstract class AttributeKeys {
    public static final FieldDescriptor ATTRIBUTES_KEY = FieldDescriptor.of(1, 10, "attributes");

    static {
        FieldDescriptor.of(2, 16, "droppedAttributesCount");
    }
}
