package com.priraren.videoconference;

import java.security.MessageDigest;

public final class NoOpCacheKey implements CacheKey {
    public static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
