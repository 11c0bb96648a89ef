package com.priraren.videoconference;

import org.json.JSONObject;

/** Answers one request of the server: accepted with data, or rejected with a reason. */
public final class ProtooResponder {
    public final MessagingStore store;
    public final ProtooRequest request;

    public ProtooResponder(MessagingStore store, ProtooRequest request) {
        this.store = store;
        this.request = request;
    }

    public void accept(JSONObject data) {
        store.respond(request, data);
    }

    public void reject(String reason) {
        store.reject(request, 500, reason);
    }
}
