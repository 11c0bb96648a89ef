package com.priraren.videoconference;

import org.json.JSONObject;

/** A pub/sub message: topic, sender, text and time (ms). */
public final class ChatMessage2 {
    public final String id;
    public final String topic;
    public final String senderId;
    public final String senderName;
    public final String text;
    public final long timestamp;

    public ChatMessage2(String id, String topic, String senderId, String senderName, String text, long timestamp) {
        this.id = id;
        this.topic = topic;
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
        this.timestamp = timestamp;
    }

    public static ChatMessage2 fromJson(JSONObject json) {
        return new ChatMessage2(json.optString("id"), json.optString("topic"), json.optString("senderId"),
                json.optString("senderName"), json.optString("message"), json.optLong("timestamp"));
    }
}
