/*
 * Writes Android log lines: every static method except logWarning logs under the fixed tag
 * VideoSDK, logInfo uses the instance's own tag, and logWarning writes one line per logger in the
 * static list. init seeds that list with a single VideoSDK logger the first time it runs.
 * getLogger and tag call init first, then return a new logger that is not added to the list.
 * Message arrays are joined with Arrays.toString.
 */
package com.priraren.videoconference;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The meeting SDK's log: a logger a tag, the registered loggers, and plain log lines. */
public final class LogFactory {
    public static final List<LogFactory> loggers = new ArrayList<>();
    public final String tag;

    private LogFactory(String tag) {
        this.tag = tag;
    }

    /**
     * Being synchronized makes the empty check and the add happen together, so concurrent first
     * calls still add only one logger; later calls change nothing.
     */
    public static synchronized void init() {
        if (loggers.isEmpty()) {
            loggers.add(new LogFactory("VideoSDK"));
        }
    }

    public static void ensureInitialized() {
        init();
    }

    public static LogFactory getLogger(String tag) {
        init();
        return new LogFactory(tag);
    }

    public static LogFactory tag(String tag) {
        return getLogger(tag);
    }

    /**
     * For example, debug("a", 1) logs the line [a, 1].
     */
    public static void debug(Object... messages) {
        Log.d("VideoSDK", Arrays.toString(messages));
    }

    public static void error(Object... messages) {
        Log.e("VideoSDK", Arrays.toString(messages));
    }

    public void logInfo(Object... messages) {
        Log.i(tag, Arrays.toString(messages));
    }

    /** A warning to every registered logger. */
    public static void logWarning(Object... messages) {
        // Before init has run the list is empty and nothing is logged; after it, there is one line
        // for each entry, the VideoSDK one included.
        for (LogFactory logger : loggers) {
            Log.w(logger.tag, Arrays.toString(messages));
        }
    }

    public static void logError(Object... messages) {
        Log.e("VideoSDK", Arrays.toString(messages));
    }

    public static void logMessage(String message) {
        Log.i("VideoSDK", message);
    }

    public static void trace() {
        Log.v("VideoSDK", "trace");
    }

    public static void checkpoint() {
        Log.v("VideoSDK", "checkpoint");
    }

    public static void flush() {
        Log.v("VideoSDK", "flush");
    }

    public static void markError() {
        Log.w("VideoSDK", "error");
    }

    /**
     * The Throwable is created here, so the logged stack trace starts at dumpStack itself.
     */
    public static void dumpStack() {
        Log.v("VideoSDK", Log.getStackTraceString(new Throwable()));
    }

    public static void logDisposal() {
        Log.d("VideoSDK", "consumer closed with its transport");
    }

    public static void logProducerClosed() {
        Log.d("VideoSDK", "producer closed with its transport");
    }
}
