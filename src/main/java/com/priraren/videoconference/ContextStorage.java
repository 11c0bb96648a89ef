package com.priraren.videoconference;

/** The current trace context of this thread. */
public final class ContextStorage {
    private static final ThreadLocal<TraceContext> CURRENT = new ThreadLocal<>();

    public static Object current() {
        TraceContext context = CURRENT.get();
        return context == null ? TraceContext.ROOT : context;
    }
}
