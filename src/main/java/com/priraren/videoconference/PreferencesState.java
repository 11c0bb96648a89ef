package com.priraren.videoconference;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A preferences map being edited; flag is set once the edit is frozen. */
public final class PreferencesState {
    public final Map<Object, Object> preferences;
    public final AtomicBoolean flag;

    public PreferencesState(Map<Object, Object> preferences, boolean frozen) {
        this.preferences = preferences;
        this.flag = new AtomicBoolean(frozen);
    }
}
