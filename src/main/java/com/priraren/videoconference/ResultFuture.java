/*
 * Completes at most once: set, setError and cancel all go through complete, which stores the
 * outcome only while value is null. complete then wakes blocked get calls and runs the queued
 * listeners. A non-null value is therefore the done flag, and get turns it back into a return, an
 * ExecutionException or a CancellationException.
 */
package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: set, setError or cancel, first one wins. value holds the
 * result, the failure wrapped in ExecutionException, or a CancellationMarker.
 */
public class ResultFuture {
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isDone() {
        return value != null;
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run after the lock is released, so a slow executor doesn't hold up other
        // callers of this future.
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean set(Object result) {
        // A null result is stored as ResultFuture.class, since null in value means not done;
        // outcome maps it back to null.
        return complete(result == null ? ResultFuture.class : result);
    }

    public boolean setError(Throwable error) {
        return complete(new ExecutionException(error));
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // The interrupt flag is ignored; the marker makes get throw CancellationException.
        return complete(new CancellationMarker());
    }

    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        if (value != null) {
            // Already done: the listener goes to its executor right away, from inside this lock.
            task.run();
        } else {
            listeners.add(task);
        }
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return outcome();
    }

    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            // Reached when the time runs out before any outcome, including with a timeout of zero.
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (value instanceof CancellationMarker) {
            throw new CancellationException();
        }
        if (value instanceof ExecutionException) {
            throw (ExecutionException) value;
        }
        return value == ResultFuture.class ? null : value;
    }
}
