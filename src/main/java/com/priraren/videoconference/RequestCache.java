package com.priraren.videoconference;

/** The parser factory shared by all requests, made on first use. */
public final class RequestCache {
    public static ParserFactory instance;
}
