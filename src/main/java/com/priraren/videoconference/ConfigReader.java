package com.priraren.videoconference;

import android.util.Log;

import org.webrtc.Logging;

/** Reads the WebRTC log settings. */
public final class ConfigReader {
    /** The android.util.Log priority for a WebRTC severity, or null when nothing is to be logged. */
    public static Integer mapSeverity(Logging.Severity severity) {
        switch (severity) {
            case LS_VERBOSE:
                return Log.VERBOSE;
            case LS_INFO:
                return Log.INFO;
            case LS_WARNING:
                return Log.WARN;
            case LS_ERROR:
                return Log.ERROR;
            default:
                return null;
        }
    }
}
