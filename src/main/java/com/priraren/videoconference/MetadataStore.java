package com.priraren.videoconference;

/** Where keyed metadata is persisted. */
public interface MetadataStore {
}
