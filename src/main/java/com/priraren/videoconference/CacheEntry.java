package com.priraren.videoconference;

import java.io.File;

/** A disk cache entry: its files being written, whether it can be read, and who edits it. */
public final class CacheEntry {
    public final File[] dirtyFiles;
    public final File[] cleanFiles;
    public boolean readable;
    public Object currentEditor;

    public CacheEntry(File[] cleanFiles, File[] dirtyFiles) {
        this.cleanFiles = cleanFiles;
        this.dirtyFiles = dirtyFiles;
    }
}
