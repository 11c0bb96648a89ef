package com.priraren.videoconference;

/** Builds a request. */
public interface RequestBuilder {
    HttpRequest build();
}
