package com.priraren.videoconference;

import android.util.LruCache;

/** A cache bounded in entries. */
public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(long maxSize) {
        super((int) maxSize);
    }
}
