package com.priraren.videoconference;

import android.content.res.AssetManager;

/** Fetches an asset by path; kind 0 opens it as a file descriptor. */
public final class AssetFetcher implements ResourceFetcher {
    public final AssetManager manager;
    public final String path;
    public final int kind;

    public AssetFetcher(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }
}
