/*
 * A span that only carries a context: snapshot returns the context it was built with. The
 * attribute, value and flush calls do nothing, and the first two return this same span.
 */
package com.priraren.videoconference;

/** A span known only by its context, recording nothing. */
public final class PropagatedSpan implements StateChain {
    /**
     * One shared instance wrapping ImmutableSpanContext.INVALID.
     */
    public static final PropagatedSpan INVALID = new PropagatedSpan(ImmutableSpanContext.INVALID);
    public final SpanContext spanContext;

    public PropagatedSpan(SpanContext spanContext) {
        this.spanContext = spanContext;
    }

    @Override
    public SpanContext snapshot() {
        return spanContext;
    }

    @Override
    public StateChain withAttribute(SpanStatus status, String description) {
        return this;
    }

    @Override
    public StateChain withValue(AttributeEntry key, Object value) {
        return this;
    }

    @Override
    public void flush() {
    }
}
