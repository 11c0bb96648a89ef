package com.priraren.videoconference;

/** Where requests for a name are built. */
public interface RequestBuilderSource {
}
