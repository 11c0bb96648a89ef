package com.priraren.videoconference;

/** A parent's handle on one child job: job is the parent, childJob the child. */
public final class ChildJobHandle extends CoroutineJobBase implements ParentHandle {
    public final JobCore childJob;

    public ChildJobHandle(JobCore childJob) {
        this.childJob = childJob;
    }

    /** The parent's cancellation cancels the child. */
    @Override
    public void onCancellation(Throwable cause) {
        if (cause != null && !childJob.isCompleted()) {
            JobCore.stateUpdater.set(childJob, new CompletedWithError(cause));
        }
    }

    @Override
    public Object invoke(Object cause) {
        onCancellation((Throwable) cause);
        return UnitResult.INSTANCE;
    }
}
