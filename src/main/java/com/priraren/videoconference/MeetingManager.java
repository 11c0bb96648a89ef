package com.priraren.videoconference;

import android.content.Context;

/** The meeting SDK's entry point and its process-wide state. */
public final class MeetingManager {
    public static Context appContext;
    public static AudioRouter audioRouter;
    public static AudioDeviceListener audioDeviceListener;
}
