package com.priraren.videoconference;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A lock shared by the threads interested in one key, with their count. */
public final class KeyedLock {
    public final Lock lock = new ReentrantLock();
    public int count;
}
