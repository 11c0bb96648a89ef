package com.priraren.videoconference;

import java.nio.charset.Charset;

/** Reads lines of a stream in charset. */
public class LineReader {
    public final Charset charset;

    public LineReader(Charset charset) {
        this.charset = charset;
    }
}
