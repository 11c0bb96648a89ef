/*
 * Chooses a metric aggregation from the instrument type and delegates aggregator creation and
 * support checks to it. Counters of all four kinds get sums, histograms get explicit-bucket
 * histograms, and observable gauges get last-value. Any other type is logged as a warning and
 * dropped. The shared INSTANCE holds no state.
 */
package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.ExemplarFilter;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DefaultAggregation implements AggregationSelector, AggregationFactory {
    public static final DefaultAggregation INSTANCE = new DefaultAggregation();
    public static final InternalLogger logger = new InternalLogger(Logger.getLogger(DefaultAggregation.class.getName()));

    /**
     * Creation passes true and support checks pass false, so advised bucket boundaries only shape
     * the aggregator that is actually created.
     */
    public static AggregationSelector selectAggregation(ConfigOptions configOptions, boolean useAdvice) {
        switch (configOptions.type) {
            case COUNTER:
            case UP_DOWN_COUNTER:
            case OBSERVABLE_COUNTER:
            case OBSERVABLE_UP_DOWN_COUNTER:
                return SumAggregation.INSTANCE;
            case HISTOGRAM:
                // Advised bucket boundaries are only honoured when requested
                if (useAdvice) {
                    // If the advice carries null boundaries, the histogram falls back to the
                    // default buckets.
                    List list = configOptions.advice.boundaries;
                    if (list != null) {
                        return new ExplicitBucketHistogram(list);
                    }
                }
                return ExplicitBucketHistogram.DEFAULT;
            case OBSERVABLE_GAUGE:
                return LastValueAggregation.INSTANCE;
            default:
                logger.log(Level.WARNING, "Unable to find default aggregation for instrument: " + configOptions);
                return DropAggregation.INSTANCE;
        }
    }

    @Override
    public final PointData createAggregator(ConfigOptions configOptions, ExemplarFilter exemplarFilter) {
        // The cast requires the chosen aggregation to also be an AggregationFactory, or a
        // ClassCastException is thrown.
        return ((AggregationFactory) selectAggregation(configOptions, true)).createAggregator(configOptions, exemplarFilter);
    }

    @Override
    public final boolean supportsInstrument(ConfigOptions configOptions) {
        return ((AggregationFactory) selectAggregation(configOptions, false)).supportsInstrument(configOptions);
    }

    @Override
    public final String toString() {
        return "DefaultAggregation";
    }
}
