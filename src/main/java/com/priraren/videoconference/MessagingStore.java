/*
 * Runs a request/response protocol over a WebSocket transport, as JSON frames flagged request,
 * response or notification. request assigns an increasing id, stores a ResponseObservable under it
 * and sends the frame. onMessage matches a response by id, removes it and completes it with the
 * data string or a ProtooException. Server requests and notifications go to the Listener, with
 * missing data replaced by an empty object. close ends the transport and fails every request still
 * pending with code 499.
 */
package com.priraren.videoconference;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The signalling peer: JSON requests with their answers, the server's notifications and its
 * requests, over the WebSocket transport.
 */
public final class MessagingStore {
    /**
     * syncRequest waits up to this many milliseconds, 15 s, for an answer.
     */
    public static final long REQUEST_TIMEOUT_MS = 15000;
    public final WebSocketTransport transport;
    public final Listener listener;
    /**
     * Ids start at 1, and AtomicLong keeps them unique across calling threads.
     */
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, ResponseObservable> pending = new ConcurrentHashMap<>();

    /** What the server says on its own. */
    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onFailed();

        void onRequest(ProtooRequest request);

        void onNotification(String method, JSONObject data);
    }

    public MessagingStore(WebSocketTransport transport, Listener listener) {
        this.transport = transport;
        this.listener = listener;
        // Connecting here hands this object to the transport before the constructor returns.
        transport.connect(this);
    }

    public ResponseObservable request(String method, JSONObject data) {
        long id = nextId.getAndIncrement();
        ResponseObservable response = new ResponseObservable();
        // The entry is stored before the frame is sent, so even a fast reply finds it in pending.
        pending.put(id, response);
        JSONObject message = new JSONObject();
        JsonUtils.put(message, "request", true);
        JsonUtils.put(message, "id", id);
        JsonUtils.put(message, "method", method);
        JsonUtils.put(message, "data", data);
        transport.send(message.toString());
        return response;
    }

    public String syncRequest(String method, JSONObject data) throws ProtooException {
        return request(method, data).await(REQUEST_TIMEOUT_MS);
    }

    /** Answers a request of the server. */
    public void respond(ProtooRequest request, JSONObject data) {
        JSONObject message = new JSONObject();
        JsonUtils.put(message, "response", true);
        JsonUtils.put(message, "id", request.id);
        JsonUtils.put(message, "ok", true);
        // A null payload is sent as an empty object, so every success frame carries data.
        JsonUtils.put(message, "data", data == null ? new JSONObject() : data);
        transport.send(message.toString());
    }

    public void reject(ProtooRequest request, int code, String reason) {
        JSONObject message = new JSONObject();
        JsonUtils.put(message, "response", true);
        JsonUtils.put(message, "id", request.id);
        JsonUtils.put(message, "ok", false);
        JsonUtils.put(message, "errorCode", code);
        JsonUtils.put(message, "errorReason", reason);
        transport.send(message.toString());
    }

    void onMessage(String text) {
        JSONObject message = JsonUtils.parse(text);
        if (message.optBoolean("response")) {
            // remove lets each id complete at most once, and a reply with an unknown or already
            // answered id is dropped. optLong gives 0 for a missing id, and 0 is never issued
            // because ids start at 1.
            ResponseObservable response = pending.remove(message.optLong("id"));
            if (response == null) {
                return;
            }
            if (message.optBoolean("ok")) {
                JSONObject data = message.optJSONObject("data");
                // A success without data completes with "{}" rather than null.
                response.complete(data == null ? "{}" : data.toString(), null);
            } else {
                // A missing errorCode comes through as 0, and a missing errorReason as optString's
                // default.
                response.complete(null, new ProtooException(message.optInt("errorCode"), message.optString("errorReason")));
            }
        } else if (message.optBoolean("request")) {
            JSONObject data = message.optJSONObject("data");
            listener.onRequest(new ProtooRequest(message.optLong("id"), message.optString("method"), data == null ? new JSONObject() : data));
        } else if (message.optBoolean("notification")) {
            JSONObject data = message.optJSONObject("data");
            listener.onNotification(message.optString("method"), data == null ? new JSONObject() : data);
        }
    }

    public void close() {
        transport.close();
        // Each waiter still pending gets code 499 instead of waiting out its timeout.
        for (ResponseObservable response : pending.values()) {
            response.complete(null, new ProtooException(499, "peer closed"));
        }
        pending.clear();
    }
}
