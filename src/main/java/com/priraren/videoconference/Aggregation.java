package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.ExemplarFilter;

import java.util.Arrays;

/** An aggregation that supports the instrument types it is given; given none, it supports every type. */
public abstract class Aggregation implements AggregationSelector, AggregationFactory {
    private final InstrumentType[] supported;

    protected Aggregation(InstrumentType... supported) {
        this.supported = supported;
    }

    @Override
    public PointData createAggregator(ConfigOptions configOptions, ExemplarFilter exemplarFilter) {
        return new PointData(this, configOptions, exemplarFilter);
    }

    @Override
    public boolean supportsInstrument(ConfigOptions configOptions) {
        return supported.length == 0 || Arrays.asList(supported).contains(configOptions.type);
    }
}
