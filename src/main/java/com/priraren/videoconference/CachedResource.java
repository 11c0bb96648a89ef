package com.priraren.videoconference;

/** A resource taken from the cache. */
public interface CachedResource {
    Object get();
}
