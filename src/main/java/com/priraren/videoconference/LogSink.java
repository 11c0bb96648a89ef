package com.priraren.videoconference;

import android.util.Log;

/**
 * Log output of the media engine's helpers. handler holds the minimum priority that is written
 * (android.util.Log levels); MyApplication sets it at start.
 */
public final class LogSink {
    public static IntHolder handler;

    public static void log(String tag, String format, Object... args) {
        if (handler == null || Log.INFO >= handler.value) {
            Log.i(tag, String.format(format, args));
        }
    }
}
