package com.priraren.videoconference;

/** How a response is parsed into an object. */
public final class ParserSettings {
}
