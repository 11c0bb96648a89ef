package com.priraren.videoconference;

/** A tracing span. */
public interface Span {
    SpanContext snapshot();

    static Span of(TraceContext context) {
        Span span = (Span) context.get(SpanContextKeys.SPAN);
        return span == null ? PropagatedSpan.INVALID : span;
    }
}
