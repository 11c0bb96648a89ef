/*
 * Holds a Dispatcher, the one-method callback that receives each task's key together with its
 * payload.
 */
package com.priraren.videoconference;

/** Hosts a dispatcher of keyed tasks. */
public final class TaskHost {
    public final Dispatcher dispatcher;

    public TaskHost(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public interface Dispatcher {
        void dispatch(TaskKey key, TaskPayload payload);
    }
}
