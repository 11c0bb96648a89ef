package com.priraren.videoconference;

import java.io.IOException;

/** Writes a message's fields. */
public interface MessageSchema {
    void writeTo(Object message, TaggedHolder writer) throws IOException;
}
