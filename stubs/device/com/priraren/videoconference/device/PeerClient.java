/*
 * A second device for a meeting (the stand-in of another participant's phone): it speaks the
 * signalling's protoo messages over its own WebSocket, joins the room under a name, produces
 * streams, publishes chat, answers the server's requests, and leaves by closing the socket.
 */
package com.priraren.videoconference.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public final class PeerClient extends WebSocketListener {
    public final String peerId = UUID.randomUUID().toString().substring(0, 8);
    /** Notifications and requests received from the server, in order. */
    public final List<JSONObject> received = new ArrayList<>();
    private final Map<Long, CompletableFuture<JSONObject>> pending = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private final WebSocket socket;

    public PeerClient(StandInServer server, String roomId) {
        String url = server.url().replace("http", "ws") + "/?roomId=" + roomId + "&peerId=" + peerId + "&secret=peer&mode=CONFERENCE";
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public JSONObject request(String method, JSONObject data) throws Exception {
        long id = ids.getAndIncrement();
        CompletableFuture<JSONObject> reply = new CompletableFuture<>();
        pending.put(id, reply);
        socket.send(new JSONObject().put("request", true).put("id", id).put("method", method).put("data", data).toString());
        JSONObject response = reply.get(5, TimeUnit.SECONDS);
        if (!response.optBoolean("ok")) {
            throw new IllegalStateException(response.optString("errorReason"));
        }
        return response.optJSONObject("data");
    }

    public void join(String displayName) throws Exception {
        request("getRouterRtpCapabilities", new JSONObject());
        request("join", new JSONObject().put("displayName", displayName));
    }

    /** A stream of this device; its producer id. */
    public String produce(String kind, JSONObject appData) throws Exception {
        // Sends empty rtpParameters and opens no transport, so no media flows, unlike a real
        // mediasoup client, which produces on a connected send transport.
        return request("produce", new JSONObject().put("kind", kind).put("rtpParameters", new JSONObject()).put("appData", appData)).getString("id");
    }

    public void leave() {
        socket.close(1000, "bye");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.optBoolean("response")) {
                CompletableFuture<JSONObject> reply = pending.remove(message.getLong("id"));
                if (reply != null) {
                    reply.complete(message);
                }
                return;
            }
            synchronized (received) {
                received.add(message);
            }
            if (message.optBoolean("request")) {
                // Every server request, newConsumer included, is answered ok with empty data, and
                // no consumer is created.
                webSocket.send(new JSONObject().put("response", true).put("id", message.getLong("id")).put("ok", true).put("data", new JSONObject()).toString());
            }
        } catch (Exception e) {
            webSocket.close(1003, "bad message");
        }
    }

    /** The methods received so far, e.g. newPeer, newConsumer, pubsubMessage. */
    public List<String> methods() {
        List<String> methods = new ArrayList<>();
        synchronized (received) {
            for (JSONObject message : received) {
                methods.add(message.optString("method"));
            }
        }
        return methods;
    }
}
