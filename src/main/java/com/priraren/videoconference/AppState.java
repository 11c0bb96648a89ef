/*
 * Holds process-wide static state shared across the app, and hands out one main-looper Handler.
 */
package com.priraren.videoconference;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class AppState {
    public static boolean initialized;
    public static Handler mainHandler;
    public static AppStartup eventBus;
    public static CallManager roomManager;
    public static MeetingSession meetingState;
    public static final ArrayList pendingTasks = new ArrayList<>();

    public static Handler getMainHandler() {
        // The Handler is created on first request and reused afterwards, so every caller posts to
        // the same main-thread Handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
