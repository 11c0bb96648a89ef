/*
 * Pairs a key with an Executor. Equality and hash use only the key, so two pairs with the same key
 * but different executors are equal and count as one entry in a hash set or map.
 */
package com.priraren.videoconference;

import java.util.concurrent.Executor;

public final class KeyExecutorPair {

    public final Object key;

    public final Executor executor;

    public KeyExecutorPair(Object key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof KeyExecutorPair) {
            KeyExecutorPair that = (KeyExecutorPair) o;
            // The executor is ignored, so equals stays consistent with hashCode.
            return key.equals(that.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

}
