/*
 * Empties a cache folder of its direct entries; each delete's failure is ignored, and a subfolder
 * that still holds files remains.
 */
package com.priraren.videoconference;

import java.io.File;

/** A folder of cached files; cleanup deletes them. */
public class CacheDirectory {
    public final File directory;

    public CacheDirectory(File directory) {
        this.directory = directory;
    }

    public void cleanup() {
        File[] files = directory.listFiles();
        // listFiles gives null when the folder is missing or unreadable.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
