/*
 * Runs a suspend function with a continuation; getData returns ResponseData.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

public interface DataFetcher {
    Object execute(SuspendFunction suspendFunction, Continuation continuation);
    ResponseData getData();
}
