package com.priraren.videoconference;

/** A crash report waiting to be sent. */
public final class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
