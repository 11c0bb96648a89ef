package com.priraren.videoconference;

import android.util.Log;

/** Reports a null span context handed to the tracer. */
public final class NullContextReporter {
    public static void report() {
        Log.w("OpenTelemetry", "context is null");
    }
}
