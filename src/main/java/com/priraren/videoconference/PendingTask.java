/*
 * Records a one-time outcome and runs listeners: before completion they queue, at completion they
 * run in order on the completing thread while the lock is held, and after it each new listener
 * runs at once.
 */
package com.priraren.videoconference;

import java.util.ArrayList;

/** A task that succeeds or fails once; its listeners run when it does. */
public final class PendingTask {
    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private Boolean successful;

    public synchronized void addListener(Runnable listener) {
        if (successful != null) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }

    public synchronized boolean isSuccessful() {
        return Boolean.TRUE.equals(successful);
    }

    public void succeed() {
        complete(true);
    }

    public void fail() {
        complete(false);
    }

    private synchronized void complete(boolean success) {
        // Only the first succeed or fail counts, and later calls return here.
        if (successful != null) {
            return;
        }
        successful = success;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }
}
