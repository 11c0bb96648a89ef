package com.priraren.videoconference;

/** Keeps the last measurement of a gauge. */
public final class LastValueAggregation extends Aggregation {
    public static final LastValueAggregation INSTANCE = new LastValueAggregation();

    private LastValueAggregation() {
        super(InstrumentType.OBSERVABLE_GAUGE);
    }
}
