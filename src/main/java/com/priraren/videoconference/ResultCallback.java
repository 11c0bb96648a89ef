/*
 * Receives either a successful result object or an exception from an operation.
 */
package com.priraren.videoconference;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Exception error);
}
