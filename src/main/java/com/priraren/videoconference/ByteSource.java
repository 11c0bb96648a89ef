/*
 * Lets callers read a counted run of bytes into an array at an offset, then close the source.
 */
package com.priraren.videoconference;

import java.io.IOException;

/** A source of bytes. */
public interface ByteSource {
    void read(byte[] target, int offset, int count) throws IOException;

    void close() throws IOException;
}
