package com.priraren.videoconference;

/** Fails early when the meeting SDK was not set up (MyApplication does that). */
public final class SdkChecker {
    public static void checkInitialized() {
        if (MeetingManager.appContext == null) {
            throw new IllegalStateException("The meeting SDK is not initialized.");
        }
    }
}
