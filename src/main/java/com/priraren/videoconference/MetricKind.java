package com.priraren.videoconference;

/** The kinds of metric that are recorded. */
public enum MetricKind {
    COUNTER,
    HISTOGRAM
}
