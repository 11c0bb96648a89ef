package com.priraren.videoconference;

import org.json.JSONObject;

/** A request the signalling server sent: its id, method and data. */
public final class ProtooRequest {
    public final long id;
    public final String method;
    public final JSONObject data;

    public ProtooRequest(long id, String method, JSONObject data) {
        this.id = id;
        this.method = method;
        this.data = data;
    }
}
