package com.priraren.videoconference;

/** Turns one resource into another. */
public interface Transformation {
    ResourceWrapper transform(ResourceWrapper input, RequestSpec spec);
}
