package com.priraren.videoconference;

/** The keys under which a trace context holds its span. */
public final class SpanContextKeys {
    public static final ContextKey SPAN = new ContextKey("opentelemetry-trace-span-key");
}
