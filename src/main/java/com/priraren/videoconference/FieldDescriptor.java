package com.priraren.videoconference;

/** A protobuf field: its number, the encoded tag (number and wire type) and the tag's size. */
public final class FieldDescriptor {
    public final int number;
    public final int tag;
    public final int size;
    public final String name;

    public FieldDescriptor(int number, int tag, String name) {
        this.number = number;
        this.tag = tag;
        this.size = ProtoBuffer.sizeOfVarint(tag);
        this.name = name;
    }

    public static FieldDescriptor of(int number, int tag, String name) {
        return new FieldDescriptor(number, tag, name);
    }
}
