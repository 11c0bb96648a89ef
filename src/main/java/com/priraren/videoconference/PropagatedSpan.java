package com.priraren.videoconference;

/** A span known only by its context, recording nothing. */
public final class PropagatedSpan implements Span {
    public static final PropagatedSpan INVALID = new PropagatedSpan(ImmutableSpanContext.INVALID);
    public final SpanContext spanContext;

    public PropagatedSpan(SpanContext spanContext) {
        this.spanContext = spanContext;
    }

    @Override
    public SpanContext snapshot() {
        return spanContext;
    }
}
