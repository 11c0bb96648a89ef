package com.priraren.videoconference;

/** A call that suspends; resume gives the result it was resumed with. */
public class AsyncOperation {
    public static Object resume(AsyncOperation owner, SuspendCallContinuation continuation) {
        return continuation.result;
    }
}
