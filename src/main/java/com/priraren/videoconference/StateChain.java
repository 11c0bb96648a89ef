/*
 * Chainable interface for adding attributes and values, flushing, and taking a SpanContext
 * snapshot. The static of() returns the instance stored in a TraceContext under the SPAN key.
 */
package com.priraren.videoconference;

public interface StateChain {
    StateChain withAttribute(SpanStatus status, String description);

    StateChain withValue(AttributeEntry attributeEntry, Object obj);

    void flush();

    SpanContext snapshot();

    /**
     * Returns PropagatedSpan.INVALID when the scope is null, after reporting it, or when no SPAN
     * entry exists.
     */
    static StateChain of(TraceContext scope) {
        if (scope == null) {
            NullContextReporter.report();
            return PropagatedSpan.INVALID;
        }
        TraceContext entryScope = scope;
        ContextKey key = SpanContextKeys.SPAN;
        StateChain stateChain = null;
        int i = 0;
        // Entries are stored as alternating key/value pairs.
        while (true) {
            Object[] objArr = entryScope.entries;
            if (i >= objArr.length) {
                break;
            } else if (objArr[i] == key) {
                i++;
                stateChain = (StateChain) objArr[i];
                break;
            } else {
                i += 2;
            }
        }
        return stateChain == null ? PropagatedSpan.INVALID : stateChain;
    }

    /**
     * Wraps the name as a STRING-typed attribute key and records the value through withValue.
     */
    default void setString(String name, String value) {
        withValue(AttributeEntry.of(AttributeType.STRING, name), value);
    }
}
