/*
 * Settles once with either JSON text or a ProtooException and hands that outcome to two kinds of
 * waiter. Threads blocked in await are woken by notifyAll. Observers get the outcome at completion
 * or, if they subscribe later, at once.
 */
package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The answer to one signalling request: its data (JSON text) or its failure, once. */
public final class ResponseObservable {
    private String data;
    private ProtooException error;
    private boolean done;
    private final List<ResultObserver> observers = new ArrayList<>();

    synchronized void complete(String data, ProtooException error) {
        // Later completions are ignored, so the first answer or failure stands.
        if (done) {
            return;
        }
        this.data = data;
        this.error = error;
        done = true;
        notifyAll();
        // Observers run on the completing thread while this lock is held.
        for (ResultObserver observer : observers) {
            deliver(observer);
        }
        observers.clear();
    }

    public synchronized void subscribe(ResultObserver observer) {
        if (done) {
            deliver(observer);
        } else {
            observers.add(observer);
        }
    }

    private void deliver(ResultObserver observer) {
        // A disposed observer is skipped silently.
        if (observer.disposed) {
            return;
        }
        if (error == null) {
            observer.onResult.accept(data);
        } else {
            observer.onError.accept(error);
        }
    }

    /** Waits for the answer. */
    public synchronized String await(long timeoutMillis) throws ProtooException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        try {
            while (!done) {
                long left = end - System.nanoTime();
                // A zero timeout on an unanswered request fails at once with code 408.
                if (left <= 0) {
                    throw new ProtooException(408, "request timeout");
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before reporting code 500.
            Thread.currentThread().interrupt();
            throw new ProtooException(500, "interrupted");
        }
        // When both were given, the error wins and the data is not returned.
        if (error != null) {
            throw error;
        }
        return data;
    }
}
