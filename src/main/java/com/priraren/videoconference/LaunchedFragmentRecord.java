package com.priraren.videoconference;

import java.util.ArrayDeque;

/** A fragment that started an activity for a result, and its request code; launched in order. */
public final class LaunchedFragmentRecord {
    public static final ArrayDeque<LaunchedFragmentRecord> launched = new ArrayDeque<>();
    public final String who;
    public final int requestCode;

    public LaunchedFragmentRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
