package com.priraren.videoconference;

/** A stream of values that a suspend call collects. */
public interface ResponseData {
}
