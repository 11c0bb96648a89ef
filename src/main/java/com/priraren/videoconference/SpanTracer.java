/*
 * Adapts an OpenTelemetry tracer to the SDK's own span interfaces. spanBuilder wraps an
 * OpenTelemetry builder, and startSpan wraps the started span in Recorded, which passes status,
 * attributes, ending and identity through to it. Within this code only flush ends a span.
 */
package com.priraren.videoconference;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.context.Context;

/**
 * The meeting SDK's tracer: its spans are OpenTelemetry SDK spans, seen as StateChains. A parent
 * taken from a TraceContext is used when it is one of these spans; otherwise the span is a root.
 */
public final class SpanTracer {
    public final Tracer tracer;

    public SpanTracer(Tracer tracer) {
        this.tracer = tracer;
    }

    public SpanBuilder spanBuilder(String name) {
        return new Builder(tracer.spanBuilder(name));
    }

    static final class Builder implements SpanBuilder {
        private final io.opentelemetry.api.trace.SpanBuilder builder;

        Builder(io.opentelemetry.api.trace.SpanBuilder builder) {
            this.builder = builder;
        }

        @Override
        public SpanBuilder setAttribute(String key, String value) {
            builder.setAttribute(key, value);
            return this;
        }

        @Override
        public SpanBuilder setParent(TraceContext context) {
            StateChain parent = StateChain.of(context);
            // Only a Recorded parent carries a real span. It is placed in a context built from
            // root, so nothing else from any current context is inherited.
            if (parent instanceof Recorded) {
                builder.setParent(Context.root().with(((Recorded) parent).span));
            } else {
                // Without setNoParent the builder would take the current context's span as its
                // parent.
                builder.setNoParent();
            }
            return this;
        }

        @Override
        public StateChain startSpan() {
            return new Recorded(builder.startSpan());
        }
    }

    static final class Recorded implements StateChain {
        final Span span;

        Recorded(Span span) {
            this.span = span;
        }

        @Override
        public StateChain withAttribute(SpanStatus status, String description) {
            // Any status other than OK maps to ERROR, and the description goes with it.
            span.setStatus(status == SpanStatus.OK ? StatusCode.OK : StatusCode.ERROR, description);
            return this;
        }

        @Override
        public StateChain withValue(AttributeEntry key, Object value) {
            // Values are stored as String.valueOf text, so a null value is recorded as the text
            // null.
            span.setAttribute(key.key, String.valueOf(value));
            return this;
        }

        @Override
        public void flush() {
            span.end();
        }

        @Override
        public SpanContext snapshot() {
            return new ImmutableSpanContext(span.getSpanContext().getTraceId(), span.getSpanContext().getSpanId());
        }
    }
}
