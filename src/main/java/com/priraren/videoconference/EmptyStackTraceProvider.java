package com.priraren.videoconference;

/** No record of where something was created. */
public final class EmptyStackTraceProvider implements StackTraceProvider {
    public static final EmptyStackTraceProvider INSTANCE = new EmptyStackTraceProvider();
}
