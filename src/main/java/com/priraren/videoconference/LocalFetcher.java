package com.priraren.videoconference;

/** Fetches the data of a local Uri. */
public interface LocalFetcher {
}
