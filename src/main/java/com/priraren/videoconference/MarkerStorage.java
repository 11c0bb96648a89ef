package com.priraren.videoconference;

import java.io.File;

/** The folder that crash markers are written to. */
public final class MarkerStorage {
    public final File directory;

    public MarkerStorage(File directory) {
        this.directory = directory;
    }
}
