/*
 * Holds one pub/sub message and builds it from the server's JSON.
 */
package com.priraren.videoconference;

import org.json.JSONObject;

/** A pub/sub message: topic, sender, text and time (ms). */
public final class PubSubMessage {
    public final String id;
    public final String topic;
    public final String senderId;
    public final String senderName;
    public final String text;
    public final long timestamp;

    public PubSubMessage(String id, String topic, String senderId, String senderName, String text, long timestamp) {
        this.id = id;
        this.topic = topic;
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
        this.timestamp = timestamp;
    }

    /**
     * The text is read from the "message" key. A missing string field becomes the empty string,
     * and a missing or non-numeric timestamp becomes 0.
     */
    public static PubSubMessage fromJson(JSONObject json) {
        return new PubSubMessage(json.optString("id"), json.optString("topic"), json.optString("senderId"),
                json.optString("senderName"), json.optString("message"), json.optLong("timestamp"));
    }
}
