package com.priraren.videoconference;

import java.io.IOException;

/** Reads a count of bytes from a source. */
public interface ByteReader {
    void readFully(ByteSource source, int count) throws IOException;
}
