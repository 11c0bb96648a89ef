/*
 * Reports request durations in milliseconds, tagged with the HTTP method and instrumentation
 * scope, through a meter.
 */
package com.priraren.videoconference;

import io.opentelemetry.sdk.common.InstrumentationScopeInfo;

/** Records how long requests take. */
public interface RequestMetrics {
    MetricMeter getMeter();

    void record(long durationMs, RequestMethod method, InstrumentationScopeInfo scope);
}
