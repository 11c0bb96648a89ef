/*
 * Holds one participant's streams and tells its listeners when a stream is added or removed.
 * addEvent and removeEvent change the map, then tell delivers onStreamEnabled or onStreamDisabled
 * on the main thread, at once when already there, otherwise by posting.
 */
package com.priraren.videoconference;

import android.os.Handler;
import android.os.Looper;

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

    /**
     * optString yields an empty string for a missing id or displayName, and a peer built this way
     * is never local.
     */
    public Participant(JSONObject peer) {
        this(peer.optString("id"), peer.optString("displayName"), false);
    }

    public void addEvent(StreamEvent stream) {
        // A stream with an id already present replaces the old one in its place, and listeners
        // hear it enabled again.
        streams.put(stream.id, stream);
        tell(stream, true);
    }

    public StreamEvent getEvent(String streamId) {
        return streams.get(streamId);
    }

    public StreamEvent removeEvent(String streamId) {
        StreamEvent stream = streams.remove(streamId);
        // An unknown id returns null and notifies no one.
        if (stream != null) {
            tell(stream, false);
        }
        return stream;
    }

    public void addEventListener(StreamEventListener listener) {
        listeners.add(listener);
    }

    /** The listeners (views, mostly) hear of a stream on the main thread. */
    private void tell(StreamEvent stream, boolean enabled) {
        Runnable told = () -> {
            // Iterating a copy lets a listener add listeners during the callback without breaking
            // the loop.
            for (StreamEventListener listener : new ArrayList<>(listeners)) {
                if (enabled) {
                    listener.onStreamEnabled(stream);
                } else {
                    listener.onStreamDisabled(stream);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            told.run();
        } else {
            new Handler(Looper.getMainLooper()).post(told);
        }
    }
}
