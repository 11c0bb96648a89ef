package com.priraren.videoconference;

/** Told when a work item has run, and whether it needs to run again. */
public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
