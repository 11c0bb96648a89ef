package com.priraren.videoconference;

import com.bumptech.glide.load.engine.cache.DiskCache;

/** Gives the disk cache of decoded resources. */
public interface DiskCacheProvider {
    DiskCache getDiskCache();
}
