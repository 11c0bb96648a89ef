package com.priraren.videoconference;

import okhttp3.Response;

/** Hands a raw response over; nothing reads it here, so it is closed. */
public final class CallController implements Runnable {
    public final RequestConfig request;
    public final Response response;

    public CallController(RequestConfig request, Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        response.close();
    }
}
