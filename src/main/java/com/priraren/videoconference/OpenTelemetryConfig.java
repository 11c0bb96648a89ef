package com.priraren.videoconference;

/**
 * Read once at class load; any value but "true", in any case, yields false.
 */
public abstract class OpenTelemetryConfig {

    /**
     * Whether SDK metrics debug logging is enabled. Defaults to {@code false}.
     */
    public static final boolean SDK_METRICS_DEBUG =
            Boolean.parseBoolean(
                    PropertyReader.getString("otel.experimental.sdk.metrics.debug", "false"));
}
