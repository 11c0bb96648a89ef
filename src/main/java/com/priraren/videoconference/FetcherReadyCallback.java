package com.priraren.videoconference;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** Told when a fetch of a load has its data, or failed. */
public interface FetcherReadyCallback {
    void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onFetchFailed(Key attemptedKey, Exception error, DataFetcher fetcher, DataSource dataSource);
}
