package com.priraren.videoconference;

import okio.BufferedSource;

/** The readable part of a response body. */
public final class BodyPart {
    public final BufferedSource source;

    public BodyPart(BufferedSource source) {
        this.source = source;
    }
}
