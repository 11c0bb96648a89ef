package com.priraren.videoconference;

/** A span identity: trace and span id; valid when both are set. */
public final class ImmutableSpanContext implements SpanContext {
    public static final ImmutableSpanContext INVALID = new ImmutableSpanContext("", "");
    public final String traceId;
    public final String spanId;
    public final boolean valid;

    public ImmutableSpanContext(String traceId, String spanId) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.valid = !traceId.isEmpty() && !spanId.isEmpty();
    }
}
