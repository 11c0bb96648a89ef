package com.priraren.videoconference;

import android.content.res.AssetManager;
import android.content.res.Resources;

/** Loads resource and asset Uris: through resources and a delegate, or from an asset manager. */
public final class UriResourceLoader implements ModelLoader {
    public final Object source;
    public final Object delegate;

    public UriResourceLoader(Resources resources, ModelLoader delegate) {
        this.source = resources;
        this.delegate = delegate;
    }

    public UriResourceLoader(int kind, AssetManager manager, AssetFetcherFactory factory) {
        this.source = manager;
        this.delegate = factory;
    }
}
