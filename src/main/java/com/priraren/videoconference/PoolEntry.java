package com.priraren.videoconference;

import java.util.HashMap;

/** The stats sources of this device's producers, by producer id. */
public final class PoolEntry {
    public final HashMap<String, StatsSource> sources = new HashMap<>();
}
