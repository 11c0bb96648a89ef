package com.priraren.videoconference;

/** The id of a work item. */
public final class WorkId {
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
