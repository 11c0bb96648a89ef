/*
 * RequestMetrics implementation whose record method has an empty body. Its only effect is the
 * MetricMeter built once in the constructor and returned by getMeter. That meter uses default
 * aggregation with cumulative temporality and is set up as an observable gauge of double values.
 * INSTANCE is the shared copy.
 */
package com.priraren.videoconference;

import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.metrics.InstrumentValueType;
import io.opentelemetry.sdk.metrics.data.AggregationTemporality;

public final class MetricsReporter implements RequestMetrics {

    public static final MetricsReporter INSTANCE = new MetricsReporter();

    public final MetricMeter meter;

    public MetricsReporter() {
        MeterState sharedState = new MeterState(
                DefaultAggregation.INSTANCE,
                AggregationTemporality.CUMULATIVE
        );
        // When OpenTelemetryConfig.SDK_METRICS_DEBUG is on, the stack of the constructing thread
        // is captured, which records where the meter was created. Otherwise the empty provider
        // skips that cost.
        StackTraceProvider stackTraceProvider = OpenTelemetryConfig.SDK_METRICS_DEBUG ?
                new StackTrace(Thread.currentThread().getStackTrace()) : EmptyStackTraceProvider.INSTANCE;
        InstrumentType instrumentType = InstrumentType.OBSERVABLE_GAUGE;
        InstrumentValueType valueType = InstrumentValueType.DOUBLE;
        InstrumentAdvice advice = InstrumentAdvice.EMPTY;
        ConfigOptions configOptions = new ConfigOptions("", "", "",
                instrumentType, valueType, advice
        );
        this.meter = MetricMeter.create(sharedState, stackTraceProvider, configOptions);
    }

    @Override
    public final MetricMeter getMeter() {
        return meter;
    }

    @Override
    public final void record(long durationMs, RequestMethod method, InstrumentationScopeInfo scope) {

    }
}
