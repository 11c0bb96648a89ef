package com.priraren.videoconference;

/** A meeting and its room state. */
public final class MeetingSession {
}
