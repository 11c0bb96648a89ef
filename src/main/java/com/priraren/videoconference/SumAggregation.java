/*
 * A single shared aggregation that accepts counters, up-down counters, their observable forms and
 * histograms, passing those five instrument types to Aggregation.
 */
package com.priraren.videoconference;

/** Sums the measurements of counters and histograms. */
public final class SumAggregation extends Aggregation {
    public static final SumAggregation INSTANCE = new SumAggregation();

    private SumAggregation() {
        super(InstrumentType.COUNTER, InstrumentType.UP_DOWN_COUNTER, InstrumentType.OBSERVABLE_COUNTER,
                InstrumentType.OBSERVABLE_UP_DOWN_COUNTER, InstrumentType.HISTOGRAM);
    }
}
