package com.priraren.videoconference;

/** Finds where requests for a name are built. */
public interface LookupDelegate {
    RequestBuilderSource find(String name);
}
