package com.priraren.videoconference;

/** The one object the group call screen shares while a meeting runs. */
public final class SharedHolder {
    public static Object instance;
}
