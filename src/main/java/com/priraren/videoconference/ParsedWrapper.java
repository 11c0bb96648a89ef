/*
 * Holds a ParsedValue and returns its string form. toString throws NullPointerException if value
 * is null.
 */
package com.priraren.videoconference;

public final class ParsedWrapper {
    public final ParsedValue value;

    public ParsedWrapper(ParsedValue value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
