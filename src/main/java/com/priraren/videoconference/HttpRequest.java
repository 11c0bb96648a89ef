package com.priraren.videoconference;

/** A built request. */
public interface HttpRequest {
}
