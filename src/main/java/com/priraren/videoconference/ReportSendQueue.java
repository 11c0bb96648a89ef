package com.priraren.videoconference;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

/** Sends crash reports at a bounded rate, backing off exponentially. */
public final class ReportSendQueue {
    public final double ratePerMinute;
    public final double base;
    public final TaggedHolder onDemandCounter = new TaggedHolder(new AtomicInteger(), 0);
    public int sent;

    public ReportSendQueue(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    /** The back-off exponent: how many reports went out since the counter was reset. */
    public double computeStep() {
        return Math.min(sent, 8);
    }

    public void sendReport(CrashReport report, TaskCompletionSource source) {
        sent++;
        source.trySetResult(report);
    }
}
