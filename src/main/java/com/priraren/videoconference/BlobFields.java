package com.priraren.videoconference;

/** The fields of a WireMessage of kind 0: kind bytes, head bytes, then items. */
public final class BlobFields {
    public static final FieldDescriptor KIND_TAG = FieldDescriptor.of(1, 10, "kind");
    public static final FieldDescriptor HEAD_TAG = FieldDescriptor.of(2, 18, "head");
    public static final FieldDescriptor ITEM_TAG = FieldDescriptor.of(3, 26, "items");
}
