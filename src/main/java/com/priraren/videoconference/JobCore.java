package com.priraren.videoconference;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A job: its state (incomplete, or the final value), its parent's handle, and its completion. */
public class JobCore implements JobHandle {
    volatile Object _state;
    volatile Object _parentHandle;
    public static final AtomicReferenceFieldUpdater<JobCore, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobCore.class, Object.class, "_state");
    public static final AtomicReferenceFieldUpdater<JobCore, Object> parentHandleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobCore.class, Object.class, "_parentHandle");

    public JobCore(boolean active) {
        _state = active ? JobStates.emptyActive : new EmptyState(false);
    }

    public final Object getState() {
        return _state;
    }

    /** Attaches this job to its parent job: the parent's completion handler is then its handle. */
    public final void initParentJob(Cancellable parent) {
        if (!(parent instanceof JobCore)) {
            parentHandleUpdater.set(this, NoOpHandle.INSTANCE);
            return;
        }
        ChildJobHandle handle = new ChildJobHandle(this);
        parentHandleUpdater.set(this, handle);
        JobHelpers.invokeOnCompletion((JobCore) parent, true, handle, 1);
    }

    /** Runs handler with the cause (or null) when this job completes. */
    public final Object invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ObjectFunction handler) {
        return JobHelpers.invokeOnCompletion(this, onCancelling, new InvokeOnceHandler(handler), 1);
    }

    /** The next child handle in the list after the given node, or null at the list's end. */
    public static ChildJobHandle nextChild(LinkedListNode node) {
        Object next = node.nextNode();
        while (next instanceof LinkedListNode && !(next instanceof NodeList) && next != node) {
            if (next instanceof ChildJobHandle) {
                return (ChildJobHandle) next;
            }
            next = ((LinkedListNode) next).nextNode();
        }
        return null;
    }

    /** Sets the final state: the proposed value, or its root cause if the job failed. */
    public Object finalizeFinishingState(FinishingState state, Object proposedUpdate) {
        Object finalState = state.getRootCause() == null ? proposedUpdate : new CompletedWithError(state.getRootCause());
        stateUpdater.set(this, finalState);
        return finalState;
    }

    /** Called with the final state once the job has completed. */
    public void afterCompletion(Object state) {
    }

    public final CancellationException getCancellationException() {
        Object state = _state;
        if (state instanceof CompletedWithError) {
            Throwable cause = ((CompletedWithError) state).cause;
            return cause instanceof CancellationException ? (CancellationException) cause : new CancellationException(String.valueOf(cause));
        }
        return new CancellationException("Job was not cancelled");
    }

    public boolean isCompleted() {
        return !(_state instanceof IncompleteState);
    }

    public boolean isScoped() {
        return false;
    }
}
