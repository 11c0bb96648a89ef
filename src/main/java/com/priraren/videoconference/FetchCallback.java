package com.priraren.videoconference;

/** Told about fetched data. */
public interface FetchCallback {
}
