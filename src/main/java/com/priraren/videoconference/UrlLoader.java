package com.priraren.videoconference;

/** Loads URLs through the loader held by a holder. */
public final class UrlLoader implements ModelLoader {
    public final TaggedHolder holder;

    public UrlLoader(TaggedHolder holder) {
        this.holder = holder;
    }
}
