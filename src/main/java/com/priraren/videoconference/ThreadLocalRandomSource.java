/*
 * Returns the calling thread's own ThreadLocalRandom as its Random.
 */
package com.priraren.videoconference;


import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractRandomSource {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
