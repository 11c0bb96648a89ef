/*
 * Encodes fields in protobuf wire form into a per-thread ProtoBuffer that passes bytes on to an
 * OutputStream. Each field write first emits the descriptor's tag as a varint, then the payload:
 * varints for ints and longs, a single byte for bools, 8 fixed bytes for doubles and fixed longs,
 * and a varint length plus raw bytes for strings and byte arrays. The constructor reuses the
 * thread's buffer and string cache, so a second writer on the same thread takes over the first
 * one's buffer. close flushes pending bytes and empties the cache.
 */
package com.priraren.videoconference;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProtoStreamWriter extends ProtoWriter {
    /**
     * Per-thread map from a string to its encoded bytes, shared by every writer created on that
     * thread; close clears it.
     */
    public static final ThreadLocal STRING_CACHE = new ThreadLocal();
    public final ProtoBuffer buffer;
    public final Map encodedStrings;

    @Override
    public final void writeDouble(FieldDescriptor fieldDescriptor, double value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        // Raw bits keep every NaN bit pattern as it is instead of collapsing it to the canonical
        // NaN.
        protoBuffer.writeFixedLong(Double.doubleToRawLongBits(value));
    }

    @Override
    public final void writeUnsignedInt(FieldDescriptor fieldDescriptor, int value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        protoBuffer.writeVarInt(value);
    }

    @Override
    public final void writeBytes(FieldDescriptor fieldDescriptor, byte[] bytes) {
        writeLengthDelimited(fieldDescriptor, bytes);
    }

    @Override
    public final void writeMessageList(FieldDescriptor fieldDescriptor, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            writeMessage(fieldDescriptor, (SizedMessage) it.next());
        }
    }

    @Override
    public final void writeMessageArray(FieldDescriptor fieldDescriptor, SizedMessage[] messages) {
        for (SizedMessage message : messages) {
            writeMessage(fieldDescriptor, message);
        }
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void writeIntegerValue(FieldDescriptor fieldDescriptor, IntegerValue integerValue) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        protoBuffer.writeVarInt(integerValue.value);
    }

    @Override
    public final void writeFixedLong(FieldDescriptor fieldDescriptor, long value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        protoBuffer.writeFixedLong(value);
    }

    @Override
    public final void writeRawBytes(String name, byte[] bytes) {
        // Copies the bytes with no tag and no length prefix; name is not used.
        this.buffer.writeRaw(bytes.length, bytes);
    }

    @Override
    public final void writeLong(FieldDescriptor fieldDescriptor, long value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        protoBuffer.writeVarLong(value);
    }

    @Override
    public final void writeString(FieldDescriptor fieldDescriptor, String value) {
        // Bytes come from the thread's cache and are built on first use of each string; the cache
        // key is the string alone, so this method and writeStringValue share one entry for the
        // same string, whichever factory built it.
        writeLengthDelimited(fieldDescriptor, (byte[]) this.encodedStrings.computeIfAbsent(value, new ByteArrayFactory(10)));
    }

    @Override
    public final void writeInt(FieldDescriptor fieldDescriptor, int value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        protoBuffer.writeVarInt(value);
    }

    @Override
    public final void close() throws IOException {
        try {
            ProtoBuffer protoBuffer = this.buffer;
            // Flushes only when bytes are pending, so closing a writer that wrote nothing never
            // calls flush.
            if (protoBuffer.position > 0) {
                protoBuffer.flush();
            }
            this.encodedStrings.clear();
        } catch (Exception e) {
            // The buffer may pass on an undeclared IOException; wrap it.
            if (e instanceof IOException) {
                throw new IOException(e);
            }
            throw e;
        }
    }

    @Override
    public final void writeStringValue(FieldDescriptor fieldDescriptor, String value) {
        writeLengthDelimited(fieldDescriptor, (byte[]) this.encodedStrings.computeIfAbsent(value, new ByteArrayFactory(9)));
    }

    public ProtoStreamWriter(OutputStream outputStream) {
        ThreadLocal threadLocal = ProtoBuffer.THREAD_BUFFER;
        // Reuses the buffer stored for this thread by pointing it at the new stream and resetting
        // its position to 0, which drops any unflushed bytes left by an earlier writer.
        ProtoBuffer protoBuffer = (ProtoBuffer) threadLocal.get();
        if (protoBuffer == null) {
            protoBuffer = new ProtoBuffer(outputStream);
            threadLocal.set(protoBuffer);
        } else {
            protoBuffer.output = outputStream;
            protoBuffer.position = 0;
        }
        this.buffer = protoBuffer;
        Map map = (Map) STRING_CACHE.get();
        if (map == null) {
            map = new HashMap();
            STRING_CACHE.set(map);
        }
        this.encodedStrings = map;
    }

    @Override
    public final void writeBool(FieldDescriptor fieldDescriptor, boolean value) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        // A bool is one byte, 0 or 1, which is the same as its varint form.
        protoBuffer.writeByte(value ? 1 : 0);
    }

    /**
     * The length prefix lets a reader skip or slice the payload without knowing its type; an empty
     * array writes only the tag and a length of 0.
     */
    public final void writeLengthDelimited(FieldDescriptor fieldDescriptor, byte[] bytes) {
        ProtoBuffer protoBuffer = this.buffer;
        protoBuffer.writeVarInt(fieldDescriptor.tag);
        int length = bytes.length;
        protoBuffer.writeVarInt(length);
        protoBuffer.writeRaw(length, bytes);
    }
}
