/*
 * Glide Key that writes no bytes into the disk-cache digest, so using it leaves the computed cache
 * key unchanged.
 */
package com.priraren.videoconference;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class NoOpCacheKey implements Key {
    public static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
