package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.data.AggregationTemporality;

/** What a metric reader asks for: the aggregation and the temporality. */
public final class MeterState {
    public final AggregationSelector aggregation;
    public final AggregationTemporality temporality;

    public MeterState(AggregationSelector aggregation, AggregationTemporality temporality) {
        this.aggregation = aggregation;
        this.temporality = temporality;
    }
}
