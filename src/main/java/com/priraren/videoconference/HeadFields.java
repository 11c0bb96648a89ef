package com.priraren.videoconference;

/** The fields of a WireMessage of kind 1: head, items, then payload. */
public final class HeadFields {
    public static final FieldDescriptor HEAD_TAG = FieldDescriptor.of(1, 10, "head");
    public static final FieldDescriptor ITEM_TAG = FieldDescriptor.of(2, 18, "items");
    public static final FieldDescriptor PAYLOAD_TAG = FieldDescriptor.of(3, 26, "payload");
}
