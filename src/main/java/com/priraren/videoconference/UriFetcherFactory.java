package com.priraren.videoconference;

import android.net.Uri;

/** Opens a local Uri for loading. */
public interface UriFetcherFactory {
    LocalFetcher openUri(Uri uri);
}
