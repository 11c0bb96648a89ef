/*
 * A CancellationException that carries the job being cancelled and skips stack capture. Equality
 * depends on message, job and cause, so equivalent cancellations compare equal and hash alike.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

@SuppressWarnings({"NAME_SHADOWING"})
public final class JobCancellationException extends CancellationException {
    // Marked transient, so the job reference is not written when the exception is serialized.
    public final transient Cancellable job;

    public JobCancellationException(
           String message,
           Throwable cause,
           Cancellable job
    )
    {
        super(message);
        this.job = job;
        if (cause != null)
            initCause(cause);
    }
    // Installs an empty stack trace instead of capturing one, which keeps creating these
    // exceptions cheap.
    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = this.getMessage();
        // hashCode requires a non-null message and fails this check otherwise, whereas equals
        // compares messages that may be null.
        Intrinsics.checkNotNull(message);
        // Combines as (31 * message + job) * 31 + cause, using 0 when there is no cause. These are
        // the same three fields that equals compares.
        int rs = 31 * message.hashCode();
        rs += this.job.hashCode();
        rs *= 31;
        Throwable cause = this.getCause();
        return rs + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String text = super.toString();
        return text + "; job=" + this.job;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal. Otherwise the other object must be a
        // JobCancellationException with equal message, job and cause.
        if (other != this) {
            if (other instanceof JobCancellationException) {
                JobCancellationException that = (JobCancellationException) other;
                if (Intrinsics.areEqual(that.getMessage(), this.getMessage()) && Intrinsics.areEqual(that.job, this.job)
                        && Intrinsics.areEqual(that.getCause(), this.getCause())) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}
