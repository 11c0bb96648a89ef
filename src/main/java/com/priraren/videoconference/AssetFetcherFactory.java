package com.priraren.videoconference;

import android.content.res.AssetManager;

/** Opens an asset as a resource fetcher. */
public interface AssetFetcherFactory {
    ResourceFetcher createAssetLoader(AssetManager manager, String path);
}
