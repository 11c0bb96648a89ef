package com.priraren.videoconference;

/** Where something was created: the stack at that moment. */
public final class StackTrace implements StackTraceProvider {
    public final StackTraceElement[] elements;

    public StackTrace(StackTraceElement[] elements) {
        this.elements = elements;
    }
}
