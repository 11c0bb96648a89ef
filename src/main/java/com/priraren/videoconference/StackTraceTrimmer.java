package com.priraren.videoconference;

/** Shortens a stack trace. */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stacktrace);
}
