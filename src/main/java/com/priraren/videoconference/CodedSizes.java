package com.priraren.videoconference;

/** Encoded sizes of protobuf tags and fields by field number. */
public final class CodedSizes {
    private CodedSizes() {
    }

    public static int tagSize(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    public static int uint32Size(int fieldNumber, int value) {
        return tagSize(fieldNumber) + varintSize(value);
    }

    public static int bytesSize(int fieldNumber, ByteSequence value) {
        return tagSize(fieldNumber) + varintSize(value.bytes.length) + value.bytes.length;
    }

    /** Bytes of an unsigned 32-bit varint, 1 to 5: a negative int is a value of 2^31 or more. */
    private static int varintSize(int value) {
        return value < 0 ? 5 : ProtoBuffer.sizeOfVarint(value);
    }
}
