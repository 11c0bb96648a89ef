package com.priraren.videoconference;

import java.util.HashMap;

/** Fetched values by key; kind picks the eviction rule. */
public final class FetchCache extends HashMap<Object, Object> {
    public final int kind;

    public FetchCache(int kind) {
        this.kind = kind;
    }
}
