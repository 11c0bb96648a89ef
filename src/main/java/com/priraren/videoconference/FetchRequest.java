package com.priraren.videoconference;

/** A collector that values are handed to. */
public interface FetchRequest {
}
