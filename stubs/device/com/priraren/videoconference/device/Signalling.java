/*
 * Stand-in for the meeting's signalling server (part of StandInServer): protoo JSON messages over
 * a WebSocket, one room per roomId. A peer joins, is told of the others, produces its streams and
 * consumes theirs (the server asks each other peer to consume a new stream); pub/sub messages go
 * to every peer, with the history of persisted ones; closeRoom closes every other peer, and a peer
 * whose socket closes is gone for the others.
 */
package com.priraren.videoconference.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Signalling {
    static final String CAPABILITIES = "{\"codecs\":[{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,\"channels\":2},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/VP8\",\"clockRate\":90000}],\"headerExtensions\":[]}";
    /** Room id to its peers by peer id. */
    public final Map<String, Map<String, Peer>> rooms = new ConcurrentHashMap<>();
    /** Room id to topic to persisted messages. */
    final Map<String, Map<String, JSONArray>> history = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);

    WebSocketListener connect(String roomId, String peerId) {
        return new Peer(roomId, peerId);
    }

    public final class Peer extends WebSocketListener {
        final String roomId;
        public final String id;
        String displayName = "";
        boolean joined;
        public WebSocket socket;
        /** Producer id to {kind, rtpParameters, appData}. */
        final Map<String, JSONObject> producers = new ConcurrentHashMap<>();
        /** Consumer id to the producer id it consumes. */
        final Map<String, String> consumers = new ConcurrentHashMap<>();

        Peer(String roomId, String id) {
            this.roomId = roomId;
            this.id = id;
        }

        Map<String, Peer> room() {
            return rooms.computeIfAbsent(roomId, key -> new ConcurrentHashMap<>());
        }

        List<Peer> others() {
            List<Peer> others = new ArrayList<>();
            for (Peer peer : room().values()) {
                if (peer != this && peer.joined) {
                    others.add(peer);
                }
            }
            return others;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            room().put(id, this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                if (!message.optBoolean("request")) {
                    return;
                }
                JSONObject data = message.optJSONObject("data") == null ? new JSONObject() : message.optJSONObject("data");
                JSONObject reply = new JSONObject().put("response", true).put("id", message.getLong("id"));
                try {
                    send(reply.put("ok", true).put("data", handle(message.getString("method"), data)));
                } catch (Exception e) {
                    send(reply.put("ok", false).put("errorCode", 500).put("errorReason", String.valueOf(e.getMessage())));
                }
            } catch (Exception e) {
                webSocket.close(1003, "bad message");
            }
        }

        JSONObject handle(String method, JSONObject data) throws Exception {
            switch (method) {
                // The codec list is fixed and does not depend on any router.
                case "getRouterRtpCapabilities":
                    return new JSONObject(CAPABILITIES);
                case "createWebRtcTransport":
                    // The transport has no ICE candidates and no DTLS fingerprints, unlike a
                    // mediasoup server's WebRTC transport.
                    return new JSONObject().put("id", UUID.randomUUID().toString())
                            .put("iceParameters", new JSONObject().put("usernameFragment", "u" + ids.getAndIncrement()).put("password", "p"))
                            .put("iceCandidates", new JSONArray())
                            .put("dtlsParameters", new JSONObject().put("role", "auto").put("fingerprints", new JSONArray()));
                case "join": {
                    displayName = data.optString("displayName");
                    JSONArray peers = new JSONArray();
                    for (Peer other : others()) {
                        peers.put(other.describe());
                    }
                    joined = true;
                    for (Peer other : others()) {
                        other.notify("newPeer", describe());
                        for (Map.Entry<String, JSONObject> producer : other.producers.entrySet()) {
                            consume(other, producer.getKey(), producer.getValue());
                        }
                    }
                    return new JSONObject().put("peers", peers);
                }
                case "produce": {
                    String producerId = UUID.randomUUID().toString();
                    // The rtpParameters are stored as sent, without any check against the
                    // capabilities.
                    JSONObject producer = new JSONObject().put("kind", data.optString("kind"))
                            .put("rtpParameters", data.optJSONObject("rtpParameters"))
                            .put("appData", data.optJSONObject("appData") == null ? new JSONObject() : data.optJSONObject("appData"));
                    producers.put(producerId, producer);
                    for (Peer other : others()) {
                        other.consume(this, producerId, producer);
                    }
                    return new JSONObject().put("id", producerId);
                }
                case "closeProducer":
                    closeProducer(data.optString("producerId"));
                    return new JSONObject();
                case "pubsubPublish": {
                    JSONObject chat = new JSONObject().put("id", UUID.randomUUID().toString()).put("topic", data.optString("topic"))
                            .put("senderId", id).put("senderName", displayName).put("message", data.optString("message"))
                            .put("timestamp", System.currentTimeMillis());
                    JSONObject options = data.optJSONObject("options");
                    if (options != null && options.optBoolean("persist")) {
                        topic(data.optString("topic")).put(chat);
                    }
                    for (Peer peer : room().values()) {
                        if (peer.joined) {
                            peer.notify("pubsubMessage", chat);
                        }
                    }
                    return new JSONObject();
                }
                case "pubsubSubscribe":
                    return new JSONObject().put("messages", topic(data.optString("topic")));
                case "closeRoom":
                    for (Peer other : others()) {
                        other.request("close", new JSONObject());
                    }
                    return new JSONObject();
                case "removePeer": {
                    Peer peer = room().get(data.optString("peerId"));
                    if (peer != null) {
                        peer.request("close", new JSONObject());
                    }
                    return new JSONObject();
                }
                // These are acknowledged with empty data and change no state here, whereas a real
                // server connects the transport, pauses or resumes the consumer, or sets its
                // layers.
                case "connectWebRtcTransport":
                case "pubsubUnsubscribe":
                case "pauseConsumer":
                case "resumeConsumer":
                case "setConsumerPreferredLayers":
                case "requestEntry":
                    return new JSONObject();
                default:
                    throw new IllegalArgumentException("unknown method " + method);
            }
        }

        JSONArray topic(String topic) {
            return history.computeIfAbsent(roomId, key -> new ConcurrentHashMap<>()).computeIfAbsent(topic, key -> new JSONArray());
        }

        JSONObject describe() throws Exception {
            return new JSONObject().put("id", id).put("displayName", displayName)
                    .put("device", new JSONObject().put("flag", "android").put("name", "Android").put("version", "1"));
        }

        /** This peer is asked to consume another peer's stream. */
        void consume(Peer owner, String producerId, JSONObject producer) throws Exception {
            String consumerId = UUID.randomUUID().toString();
            consumers.put(consumerId, producerId);
            request("newConsumer", new JSONObject().put("peerId", owner.id).put("producerId", producerId).put("id", consumerId)
                    .put("kind", producer.getString("kind")).put("rtpParameters", producer.opt("rtpParameters"))
                    .put("type", "simple").put("appData", producer.getJSONObject("appData")).put("producerPaused", false));
        }

        void closeProducer(String producerId) throws Exception {
            producers.remove(producerId);
            for (Peer other : room().values()) {
                for (Map.Entry<String, String> consumer : new ArrayList<>(other.consumers.entrySet())) {
                    if (consumer.getValue().equals(producerId)) {
                        other.consumers.remove(consumer.getKey());
                        other.notify("consumerClosed", new JSONObject().put("consumerId", consumer.getKey()));
                    }
                }
            }
        }

        void request(String method, JSONObject data) throws Exception {
            send(new JSONObject().put("request", true).put("id", ids.getAndIncrement()).put("method", method).put("data", data));
        }

        void notify(String method, JSONObject data) throws Exception {
            send(new JSONObject().put("notification", true).put("method", method).put("data", data));
        }

        void send(JSONObject message) {
            if (socket != null) {
                socket.send(message.toString());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            gone();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        synchronized void gone() {
            if (room().remove(id) == null) {
                return;
            }
            try {
                for (String producerId : new ArrayList<>(producers.keySet())) {
                    closeProducer(producerId);
                }
                if (joined) {
                    for (Peer other : others()) {
                        other.notify("peerClosed", new JSONObject().put("peerId", id));
                    }
                }
            } catch (Exception e) {
                // a peer that can't be told is gone too
            }
        }
    }
}
