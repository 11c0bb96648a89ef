package com.priraren.videoconference;

/** A key and its long value. */
public final class PreferenceUpdate {
    public final String key;
    public final Long value;

    public PreferenceUpdate(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
