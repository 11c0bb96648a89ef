package com.priraren.videoconference;

import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value metadata that keeps at most maxEntries keys, dropping the oldest. */
public final class BoundedKeyMap extends LinkedHashMap<String, String> {
    public final int maxEntries;

    public BoundedKeyMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > maxEntries;
    }
}
