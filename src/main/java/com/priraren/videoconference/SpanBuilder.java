/*
 * A fluent builder whose setters return the builder, so calls chain before startSpan.
 */
package com.priraren.videoconference;

/** Builds a tracing span. */
public interface SpanBuilder {
    SpanBuilder setAttribute(String key, String value);

    SpanBuilder setParent(TraceContext context);

    StateChain startSpan();
}
