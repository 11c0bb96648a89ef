package com.priraren.videoconference;

import java.io.File;
import java.io.IOException;

/** A disk cache of entries with valueCount files each, kept in directory. */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /** Ends an edit: on success the written files become the entry's, otherwise they are dropped. */
    public static synchronized void completeEdit(DiskCache cache, VideoSdkTelemetry editor, boolean success) throws IOException {
        CacheEntry entry = (CacheEntry) editor.tracer;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < cache.valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                if (!dirty.renameTo(entry.cleanFiles[i])) {
                    throw new IOException("can't commit " + dirty);
                }
            } else {
                dirty.delete();
            }
        }
        entry.readable = entry.readable || success;
        entry.currentEditor = null;
    }
}
