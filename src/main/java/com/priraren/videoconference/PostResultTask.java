/*
 * Delivers a request's outcome to request.listener by posting to the main looper, whatever thread
 * run is called on. The branch depends on error, not kind: a non-null error goes to
 * onMessageReceived, otherwise result.primaryValue goes to onJsonReply.
 */
package com.priraren.videoconference;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Hands a request's outcome to its listener on the main thread: kind 12 carries the error, kind 1
 * the parsed result.
 */
public final class PostResultTask implements Runnable {
    public final int kind;
    public final RequestConfig request;
    public final NetworkError error;
    public final AppEventHandler result;

    public PostResultTask(int kind, RequestConfig request, NetworkError error) {
        this.kind = kind;
        this.request = request;
        this.error = error;
        this.result = null;
    }

    public PostResultTask(RequestConfig request, AppEventHandler result, int kind, boolean unused) {
        this.kind = kind;
        this.request = request;
        this.error = null;
        this.result = result;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsMessageHandler listener = request.listener;
            // The listener is read when the posted block runs, and with none the outcome is
            // dropped.
            if (listener == null) {
                return;
            }
            try {
                if (error != null) {
                    listener.onMessageReceived(error);
                } else {
                    listener.onJsonReply((JSONObject) result.primaryValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
