package com.priraren.videoconference;

/** A continuation that its job's cancellation resumes with the cause. */
public abstract class CancellableContinuationBase {
    public final int resumeMode;
    public final ContinuationHandle delegate;

    public CancellableContinuationBase(int resumeMode, ContinuationHandle delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** The cause to resume with when the parent job is cancelled. */
    public Throwable cancellationCause(JobCore parent) {
        return parent.getCancellationException();
    }

    public String nodeName() {
        return "CancellableContinuation";
    }
}
