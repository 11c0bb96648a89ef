/*
 * Computes how many bytes each field would take when written, as the field's size plus a length or
 * value. Null or empty values count zero, so they can be left out.
 */
package com.priraren.videoconference;

import java.nio.charset.StandardCharsets;

/** Encoded sizes of protobuf fields; empty values take no bytes. */
public final class ProtoSizer {
    public static int sizeOfBytes(FieldDescriptor field, byte[] bytes) {
        // With field.size 1 and three bytes: 1 + 1 (varint of 3) + 3 = 5.
        return bytes == null || bytes.length == 0 ? 0 : field.size + ProtoBuffer.sizeOfVarint(bytes.length) + bytes.length;
    }

    public static int sizeOfString(FieldDescriptor field, String value) {
        return value == null ? 0 : sizeOfBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public static int sizeOfMessage(FieldDescriptor field, SizedMessage message) {
        // A non-null message counts even when its size is 0, as field.size + 1.
        return message == null ? 0 : field.size + ProtoBuffer.sizeOfVarint(message.size) + message.size;
    }

    public static int sizeOfArray(FieldDescriptor field, SizedMessage[] messages) {
        int total = 0;
        // Null entries add nothing; a null array throws.
        for (SizedMessage message : messages) {
            total += sizeOfMessage(field, message);
        }
        return total;
    }

    public static int sizeOfFixed64(FieldDescriptor field, long value) {
        return value == 0 ? 0 : field.size + 8;
    }

    public static int sizeOfUInt32(FieldDescriptor field, int value) {
        // A negative value counts as field.size + 10.
        return value == 0 ? 0 : field.size + ProtoBuffer.sizeOfVarint(value);
    }
}
