package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.ExemplarFilter;

/** Creates an instrument's aggregator, for the instruments it supports. */
public interface AggregationFactory {
    PointData createAggregator(ConfigOptions configOptions, ExemplarFilter exemplarFilter);

    boolean supportsInstrument(ConfigOptions configOptions);
}
