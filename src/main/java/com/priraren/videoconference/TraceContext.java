/*
 * Stores key-value pairs flat in one array, key then value; get scans it comparing keys by
 * identity, and with returns a new context instead of changing this one.
 */
package com.priraren.videoconference;

/** An immutable trace context: keys and their values, alternating. */
public final class TraceContext {
    public static final TraceContext ROOT = new TraceContext(new Object[0]);
    public final Object[] entries;

    public TraceContext(Object[] entries) {
        this.entries = entries;
    }

    public Object get(ContextKey key) {
        for (int index = 0; index < entries.length; index += 2) {
            if (entries[index] == key) {
                return entries[index + 1];
            }
        }
        return null;
    }

    /** This context with span as its span. */
    public TraceContext with(StateChain span) {
        // Example: ROOT has no entries, so ROOT.with(span) holds [SPAN, span], and its get(SPAN)
        // returns span.
        Object[] copy = java.util.Arrays.copyOf(entries, entries.length + 2);
        copy[entries.length] = SpanContextKeys.SPAN;
        copy[entries.length + 1] = span;
        return new TraceContext(copy);
    }
}
