package com.priraren.videoconference;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tag is computed once, when the class loads.
 */
public abstract class ConstraintsTrackerTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        // Throws if the tag is null, naming the expression that produced it.
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
