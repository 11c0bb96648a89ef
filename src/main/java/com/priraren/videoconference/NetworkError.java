package com.priraren.videoconference;

import okhttp3.Response;

/** A failed request: the cause, or the server's error response and its body. */
public class NetworkError extends Exception {
    public Response response;
    public String body;
    public String message;

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(Response response) {
        this.response = response;
    }
}
