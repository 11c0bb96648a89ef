package com.priraren.videoconference;

import java.io.IOException;

/** A response body ready to read: its source and the buffer it is read into. */
public final class ParsedBody {
    public final BodyPart reader;
    public final BodyBuffer buffer = new BodyBuffer();

    public ParsedBody(BodyPart reader) {
        this.reader = reader;
    }

    /** Reads up to byteCount bytes of the body, or all of it. */
    public void fillBuffer(long byteCount) throws IOException {
        reader.source.request(byteCount);
    }
}
