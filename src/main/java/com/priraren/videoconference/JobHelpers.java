package com.priraren.videoconference;

/** Registering handlers on a job. */
public final class JobHelpers {
    /**
     * Runs the handler when the job completes: at once if it already has, else it becomes the
     * job's handler. Returns the handle to dispose, or NoOpHandle when nothing was registered.
     */
    public static Object invokeOnCompletion(JobCore job, boolean onCancelling, CoroutineJobBase handler, int flags) {
        handler.setJob(job);
        while (true) {
            Object state = job.getState();
            if (state instanceof EmptyState) {
                if (JobCore.stateUpdater.compareAndSet(job, state, handler)) {
                    return handler;
                }
            } else if (job.isCompleted()) {
                handler.invoke(state instanceof CompletedWithError ? ((CompletedWithError) state).cause : null);
                return NoOpHandle.INSTANCE;
            } else {
                return NoOpHandle.INSTANCE;
            }
        }
    }
}
