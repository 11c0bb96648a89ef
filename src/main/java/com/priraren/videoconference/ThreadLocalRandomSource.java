package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies the calling thread's generator; don't hand the result to other threads.
 */
public final class ThreadLocalRandomSource extends AbstractRandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandomCurrent, "current(...)");
        return threadLocalRandomCurrent;
    }
}
