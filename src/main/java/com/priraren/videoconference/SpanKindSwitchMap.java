package com.priraren.videoconference;

import io.opentelemetry.api.trace.SpanKind;

// Ordinal lookup table used by switch statements over SpanKind.
public abstract class SpanKindSwitchMap {
    /**
     * Sized from SpanKind.values(), so every constant has a slot. A constant not set below keeps 0.
     */
    public static final int[] CASES = new int[SpanKind.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time leaves its slot at 0 and
        // does not fail class initialization.
        try {
            CASES[SpanKind.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[SpanKind.SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[SpanKind.CLIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[SpanKind.PRODUCER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[SpanKind.CONSUMER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
