/*
 * Enumerates five origins: local, remote, two disk caches and memory cache.
 */
package com.priraren.videoconference;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
