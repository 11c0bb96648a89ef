package com.priraren.videoconference;

/** Where items line up along an axis. */
public enum Alignment {
    START,
    END,
    CENTER
}
