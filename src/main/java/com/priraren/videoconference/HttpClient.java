package com.priraren.videoconference;

/** Starts requests: get builds a GET request for a URL. */
public final class HttpClient {
    public static RequestConfig get(String url) {
        RequestConfig request = new RequestConfig();
        request.method = 0;
        request.url = url;
        return request;
    }
}
