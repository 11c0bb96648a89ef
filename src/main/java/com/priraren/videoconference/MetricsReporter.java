package com.priraren.videoconference;

public final class MetricsReporter implements a1 {

    public static final MetricsReporter INSTANCE = new MetricsReporter();

    public final o0O00O0o meter;

    public MetricsReporter() {
        SharedState sharedState = new SharedState(
                oOo00OO0.OooO00o,
                Temporality.CUMULATIVE
        );
        // Capturing a stack trace costs time per instance, so it happens only under
        // SDK_METRICS_DEBUG. Otherwise the shared empty provider is used.
        StackTraceProvider stackTraceProvider = OpenTelemetryConfig.SDK_METRICS_DEBUG ?
                new StackTrace(Thread.currentThread().getStackTrace()) : EmptyStackTraceProvider.INSTANCE;
        oOoo0Oo0 instrumentType = oOoo0Oo0.OBSERVABLE_GAUGE;
        ValueType valueType = ValueType.DOUBLE;
        o00oOoo0 advice = o00oOoo0.OooO0O0;
        ConfigOptions configOptions = new ConfigOptions("", "", "",
                instrumentType, valueType, advice
        );
        // The meter is built once here, and getMeter always returns this same instance.
        this.meter = o0O00O0o.OooO00o(sharedState, stackTraceProvider, configOptions);
    }

    @Override
    public final o0O00O0o getMeter() {
        return meter;
    }

    @Override
    public final void record(long durationMs, RequestMethod method, o0oOOooO scope) {

    }
}
