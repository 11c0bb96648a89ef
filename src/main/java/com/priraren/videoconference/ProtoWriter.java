/*
 * Declares the field writes an encoder must supply and builds nested messages from them.
 * writeMessage writes the message's precomputed size under the field, then has the message write
 * its own fields to this writer. writeArray and writeList only hand over to the abstract array and
 * list writers.
 */
package com.priraren.videoconference;

import java.io.Closeable;
import java.util.List;

/** Writes protobuf fields; nested messages go as tag, length and body. */
public abstract class ProtoWriter implements Closeable {
    public abstract void writeDouble(FieldDescriptor field, double value);

    public abstract void writeUnsignedInt(FieldDescriptor field, int value);

    public abstract void writeBytes(FieldDescriptor field, byte[] bytes);

    public abstract void writeMessageList(FieldDescriptor field, List list);

    public abstract void writeMessageArray(FieldDescriptor field, SizedMessage[] messages);

    public abstract void finish();

    public abstract void writeIntegerValue(FieldDescriptor field, IntegerValue value);

    public abstract void writeFixedLong(FieldDescriptor field, long value);

    public abstract void writeRawBytes(String name, byte[] bytes);

    public abstract void writeLong(FieldDescriptor field, long value);

    public abstract void writeString(FieldDescriptor field, String value);

    public abstract void writeInt(FieldDescriptor field, int value);

    public abstract void writeStringValue(FieldDescriptor field, String value);

    public abstract void writeBool(FieldDescriptor field, boolean value);

    public void writeMessage(FieldDescriptor field, SizedMessage message) {
        // A null message writes nothing, not even the tag, which agrees with
        // ProtoSizer.sizeOfMessage counting it as 0.
        if (message != null) {
            // The size must be known before the body is written, since it goes first as the
            // length.
            writeUnsignedInt(field, message.size);
            message.writeTo(this);
        }
    }

    public void writeArray(FieldDescriptor field, SizedMessage[] messages) {
        writeMessageArray(field, messages);
    }

    public void writeList(FieldDescriptor field, List list) {
        writeMessageList(field, list);
    }
}
