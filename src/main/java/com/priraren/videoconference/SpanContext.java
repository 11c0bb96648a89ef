package com.priraren.videoconference;

/** The identity of a span. */
public interface SpanContext {
}
