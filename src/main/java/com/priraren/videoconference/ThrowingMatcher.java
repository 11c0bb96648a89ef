/*
 * Value matching defers to the parent, and error matching always throws NullPointerException.
 */
package com.priraren.videoconference;

public final class ThrowingMatcher extends ValueMatcher {
    @Override
    public final boolean matchesError(Throwable error) {
        throw null;
    }

    @Override
    public final boolean matchesValue(Object value) {
        return super.matchesValue(value);
    }
}
