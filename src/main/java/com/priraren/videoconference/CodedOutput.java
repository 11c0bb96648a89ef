/*
 * Base for a protobuf field writer. Every write method takes a field number and a value, and
 * subclasses encode the tag and the payload. computeTagSize works out a tag's length from the
 * field number alone, and writeMessage takes the schema that serialises the nested message.
 */
package com.priraren.videoconference;

import java.io.IOException;

/** Writes protobuf fields by number; nested messages go through wrapper. */
public abstract class CodedOutput {
    public TaggedHolder wrapper;

    public static int computeTagSize(int fieldNumber) {
        // The tag is the field number shifted left by 3, with the wire type in the low three bits,
        // so the wire type never changes the varint's length. Field 15 gives 120, which fits in
        // one byte; field 16 gives 128, which needs two.
        return ProtoBuffer.sizeOfVarint(fieldNumber << 3);
    }

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    /**
     * In protobuf encoding, fixed32 is four bytes after the tag whatever the value, while uint32
     * is a varint of 1 to 5 bytes.
     */
    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteSequence value) throws IOException;

    public abstract void writeMessage(int fieldNumber, ProtoMessage message, MessageSchema schema) throws IOException;
}
