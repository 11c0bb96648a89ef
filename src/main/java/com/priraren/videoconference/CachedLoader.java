package com.priraren.videoconference;

/** A model loader that keeps what it made in a cache. */
public final class CachedLoader implements ModelLoader {
    public final LoaderCache cache;
    public final int kind;

    public CachedLoader(LoaderCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
