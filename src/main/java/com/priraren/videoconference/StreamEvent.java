package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import org.json.JSONObject;

import org.webrtc.MediaStreamTrack;

/**
 * A participant's media stream: a remote one is a consumer, the local one a producer. kind is
 * "audio", "video" or "share" (a video marked share in its app data); type is the same.
 */
public final class StreamEvent {
    public final String id;
    public final String kind;
    public final String type;
    public final MediaStreamTrack track;
    public final Consumer consumer;
    public final Producer producer;

    public StreamEvent(Consumer consumer) {
        this.id = consumer.getId();
        this.consumer = consumer;
        this.producer = null;
        this.track = consumer.getTrack();
        this.kind = kindOf(consumer.getKind(), consumer.getAppData());
        this.type = kind;
    }

    public StreamEvent(Producer producer) {
        this.id = producer.getId();
        this.consumer = null;
        this.producer = producer;
        this.track = producer.getTrack();
        this.kind = kindOf(producer.getKind(), producer.getAppData());
        this.type = kind;
    }

    private static String kindOf(String kind, String appData) {
        try {
            if (appData != null && new JSONObject(appData).optBoolean("share")) {
                return "share";
            }
        } catch (Exception e) {
            // no app data: the media kind
        }
        return kind;
    }
}
