package com.priraren.videoconference;

/** An immutable sequence of bytes. */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
