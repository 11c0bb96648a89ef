package com.priraren.videoconference;

/** Tells whether a value or an error matches; by default nothing does. */
public abstract class ValueMatcher {
    public boolean matchesError(Throwable error) {
        return false;
    }

    public boolean matchesValue(Object value) {
        return false;
    }
}
