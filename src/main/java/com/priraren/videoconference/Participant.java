package com.priraren.videoconference;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** A meeting participant: id, name, streams by id and the listeners of its streams. */
public class Participant {
    public final String id;
    public final String displayName;
    public final boolean isLocal;
    public String state;
    public final Map<String, StreamEvent> streams = new LinkedHashMap<>();
    public final ArrayList<StreamEventListener> listeners = new ArrayList<>();

    public Participant(String id, String displayName, boolean isLocal) {
        this.id = id;
        this.displayName = displayName;
        this.isLocal = isLocal;
    }

    public Participant(JSONObject peer) {
        this(peer.optString("id"), peer.optString("displayName"), false);
    }

    public void addEvent(StreamEvent stream) {
        streams.put(stream.id, stream);
        for (StreamEventListener listener : new ArrayList<>(listeners)) {
            listener.onStreamEnabled(stream);
        }
    }

    public StreamEvent getEvent(String streamId) {
        return streams.get(streamId);
    }

    public StreamEvent removeEvent(String streamId) {
        StreamEvent stream = streams.remove(streamId);
        if (stream != null) {
            for (StreamEventListener listener : new ArrayList<>(listeners)) {
                listener.onStreamDisabled(stream);
            }
        }
        return stream;
    }

    public void addEventListener(StreamEventListener listener) {
        listeners.add(listener);
    }
}
