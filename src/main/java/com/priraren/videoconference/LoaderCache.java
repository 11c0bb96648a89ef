package com.priraren.videoconference;

import android.util.LruCache;

/** A small cache of loaded models. */
public final class LoaderCache extends LruCache<Object, Object> {
    public LoaderCache(int maxSize) {
        super(maxSize);
    }
}
