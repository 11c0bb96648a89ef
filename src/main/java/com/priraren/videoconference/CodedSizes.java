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

    /** Bytes of an unsigned 32-bit varint, 1 to 5. */
    private static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
