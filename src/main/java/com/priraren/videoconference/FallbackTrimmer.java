package com.priraren.videoconference;

import java.util.Arrays;

/** Keeps the first and the last frames of a long stack trace, half of the limit each. */
public final class FallbackTrimmer {
    public final int kind;

    public FallbackTrimmer(int kind) {
        this.kind = kind;
    }

    public StackTraceElement[] trim(StackTraceElement[] stacktrace) {
        int half = 512;
        StackTraceElement[] trimmed = Arrays.copyOf(stacktrace, half * 2);
        System.arraycopy(stacktrace, stacktrace.length - half, trimmed, half, half);
        return trimmed;
    }
}
