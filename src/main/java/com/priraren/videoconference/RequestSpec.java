package com.priraren.videoconference;

/** The options of one image request. */
public final class RequestSpec {
}
