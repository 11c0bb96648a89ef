package com.priraren.videoconference;

/** Makes response parsers; kind 23 parses JSON. */
public final class ParserFactory {
    public final int kind;

    public ParserFactory(int kind) {
        this.kind = kind;
    }
}
