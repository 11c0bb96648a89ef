package com.priraren.videoconference;

public interface DataFetcher {
    /**
     * Runs a suspend function with a continuation; getData exposes the ResponseData.
     */
    Object execute(SuspendFunction suspendFunction, Continuation continuation);
    ResponseData getData();
}
