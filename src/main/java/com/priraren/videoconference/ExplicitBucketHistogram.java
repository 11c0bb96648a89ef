package com.priraren.videoconference;

import java.util.Arrays;
import java.util.List;

/** Counts a counter's or histogram's measurements in buckets split at the given boundaries. */
public final class ExplicitBucketHistogram extends Aggregation {
    public static final ExplicitBucketHistogram DEFAULT = new ExplicitBucketHistogram(Arrays.asList(
            0d, 5d, 10d, 25d, 50d, 75d, 100d, 250d, 500d, 750d, 1000d, 2500d, 5000d, 7500d, 10000d));

    public final List boundaries;

    public ExplicitBucketHistogram(List boundaries) {
        super(InstrumentType.COUNTER, InstrumentType.HISTOGRAM);
        this.boundaries = boundaries;
    }
}
