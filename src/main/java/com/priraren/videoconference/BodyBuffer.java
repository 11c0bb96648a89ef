package com.priraren.videoconference;

import java.io.IOException;

import okio.Buffer;

/** The bytes read from a body part. */
public final class BodyBuffer {
    public final Buffer buffer = new Buffer();

    public void fill(BodyPart part) throws IOException {
        buffer.writeAll(part.source);
    }

    public String readText() {
        return buffer.readUtf8();
    }
}
