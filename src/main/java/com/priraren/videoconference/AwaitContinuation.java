/*
 * A cancellable continuation bound to a job that works out why an await on that job was cancelled.
 */
package com.priraren.videoconference;

@SuppressWarnings({"NAME_SHADOWING"})
public final class AwaitContinuation extends CancellableContinuationBase {
    public final JobCore job;

    public AwaitContinuation(
        ContinuationHandle continuation,
        JobCore job
    )
    {
        super(1, continuation);
        this.job = job;
    }

    // Picks the cause in this order: the root cause of a finishing job, then the error of a job
    // completed with failure, then the parent's cancellation exception. A finishing state with no
    // root cause falls through to the later checks.
    @Override
    public final Throwable cancellationCause(JobCore parent) {
        Object state = this.job.getState();
        Object finishing = state instanceof FinishingState ? state : null;
        FinishingState finishingState = (FinishingState)finishing;
        Throwable cause;
        if (finishingState != null) {
            Throwable rootCause = finishingState.getRootCause();
            if (rootCause != null) {
                cause = rootCause;
                return cause;
            }
        }

        if (state instanceof CompletedWithError) {
            cause = ((CompletedWithError)state).cause;
        } else {
            cause = parent.getCancellationException();
        }

        return cause;
    }

    @Override
    public final String nodeName() {
        return "AwaitContinuation";
    }
}
