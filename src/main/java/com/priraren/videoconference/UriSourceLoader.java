package com.priraren.videoconference;

/** Loads Uri models through the fetchers a factory opens. */
public final class UriSourceLoader implements ModelLoader {
    public final UriFetcherFactory factory;

    public UriSourceLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
