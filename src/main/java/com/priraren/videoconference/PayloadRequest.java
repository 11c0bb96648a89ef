package com.priraren.videoconference;

/** A request for a work item by its spec id. */
public final class PayloadRequest {
    public final String workSpecId;

    public PayloadRequest(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
