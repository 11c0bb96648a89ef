/*
 * Groups an aggregation, the instrument it serves and an exemplar filter as final fields, each set
 * once by the constructor.
 */
package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.ExemplarFilter;

/** The aggregator an aggregation made for an instrument. */
public final class PointData {
    public final AggregationFactory aggregation;
    public final ConfigOptions instrument;
    public final ExemplarFilter exemplarFilter;

    public PointData(AggregationFactory aggregation, ConfigOptions instrument, ExemplarFilter exemplarFilter) {
        this.aggregation = aggregation;
        this.instrument = instrument;
        this.exemplarFilter = exemplarFilter;
    }
}
