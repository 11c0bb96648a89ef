package com.priraren.videoconference;

/** How a response body is handed to the listener. */
public enum ResponseType { STRING, JSON_OBJECT, JSON_ARRAY, OK_HTTP_RESPONSE, BITMAP, PARSED, PREFETCH }
