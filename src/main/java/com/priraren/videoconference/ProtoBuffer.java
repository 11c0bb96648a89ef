/*
 * Collects encoded bytes in an 8192-byte array and writes them to the output stream when the array
 * fills or flush is called. Varints go out seven bits per byte, low group first, with the top bit
 * set on every byte but the last. Fixed longs go out as eight little-endian bytes.
 */
package com.priraren.videoconference;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** A per-thread write buffer in front of an output stream. */
public final class ProtoBuffer {
    public static final ThreadLocal THREAD_BUFFER = new ThreadLocal();
    public final int capacity = 8192;
    public final byte[] bytes = new byte[capacity];
    public OutputStream output;
    public int position;

    public ProtoBuffer(OutputStream output) {
        this.output = output;
    }

    /** Bytes of a varint: 1 for 0..127, 5 for a negative int. */
    public static int sizeOfVarint(int value) {
        if (value < 0) {
            // A negative int is sign-extended to 64 bits when written, so it always takes ten
            // bytes.
            return 10;
        }
        int size = 1;
        // Counts one byte per seven-bit group: 300 has bits above the low seven, so it takes 2.
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void flush() {
        try {
            output.write(bytes, 0, position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reset only after a successful write; if the stream throws, the buffered bytes stay.
        position = 0;
    }

    /** Writes one byte, flushing first when the buffer is full. */
    public void writeByte(int b) {
        if (position == capacity) {
            flush();
        }
        bytes[position++] = (byte) b;
    }

    public void writeVarInt(int value) {
        if (value < 0) {
            writeVarLong(value);
            return;
        }
        writeVarLong(value & 0xFFFFFFFFL);
    }

    public void writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            // For 300 the first byte is 0x2C|0x80 = 0xAC, then 300>>>7 = 2 is written as the last
            // byte, 0x02.
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public void writeFixedLong(long value) {
        for (int i = 0; i < 8; i++) {
            // Low byte first; the cast to byte in writeByte keeps just the low eight bits of each
            // shift.
            writeByte((int) (value >> (8 * i)));
        }
    }

    public void writeRaw(int length, byte[] data) {
        for (int i = 0; i < length; i++) {
            writeByte(data[i]);
        }
    }
}
