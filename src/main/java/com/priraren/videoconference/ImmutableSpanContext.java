package com.priraren.videoconference;

/** A span identity: trace and span id; valid unless an id is all zeros. */
public final class ImmutableSpanContext implements SpanContext {
    public static final ImmutableSpanContext INVALID = new ImmutableSpanContext("00000000000000000000000000000000", "0000000000000000");
    private static final String INVALID_TRACE_ID = "00000000000000000000000000000000";
    public final String traceId;
    public final String spanId;
    public final boolean valid;

    public ImmutableSpanContext(String traceId, String spanId) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.valid = !traceId.equals(INVALID_TRACE_ID) && !spanId.equals("0000000000000000");
    }
}
