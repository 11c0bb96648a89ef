package com.priraren.videoconference;

/** A meter: the reader state, where it was made and the instrument it measures. */
public final class MetricMeter {
    public final MeterState state;
    public final StackTraceProvider source;
    public final ConfigOptions instrument;

    private MetricMeter(MeterState state, StackTraceProvider source, ConfigOptions instrument) {
        this.state = state;
        this.source = source;
        this.instrument = instrument;
    }

    public static MetricMeter create(MeterState state, StackTraceProvider source, ConfigOptions instrument) {
        return new MetricMeter(state, source, instrument);
    }
}
