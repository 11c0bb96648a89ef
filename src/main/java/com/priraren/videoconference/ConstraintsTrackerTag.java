/*
 * Holds the shared log tag, prefixed through WorkManager's Logger, for constraint tracking.
 */
package com.priraren.videoconference;

import androidx.work.Logger;


public abstract class ConstraintsTrackerTag {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
}
