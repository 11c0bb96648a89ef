package com.priraren.videoconference;

/** Fetches one resource's data. */
public interface ResourceFetcher {
}
