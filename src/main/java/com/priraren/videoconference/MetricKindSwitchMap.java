/*
 * Maps MetricKind ordinals to switch case numbers: COUNTER becomes 1, HISTOGRAM becomes 2, and
 * every other kind stays 0.
 */
package com.priraren.videoconference;

public abstract class MetricKindSwitchMap {
    public static final int[] CASES = new int[MetricKind.values().length];

    static {
        // If an enum constant is missing, its slot stays 0 instead of breaking class
        // initialization.
        try {
            CASES[MetricKind.COUNTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[MetricKind.HISTOGRAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
