package com.priraren.videoconference;

/** Remote Config settings: the least time between two fetches from the server, in seconds. */
public final class FetchSettings {
    public long minimumInterval = ConfigCore.DEFAULT_FETCH_INTERVAL;
}
