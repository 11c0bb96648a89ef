/*
 * Wraps a byte array as a resource whose class is byte[] and whose size is the array length in
 * bytes.
 */
package com.priraren.videoconference;

/** A resource holding encoded bytes. */
public final class ByteArrayResource implements ResourceWrapper {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * Nothing is released; the wrapper keeps its array.
     */
    @Override
    public void recycle() {
    }
}
