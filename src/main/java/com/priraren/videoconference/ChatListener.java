package com.priraren.videoconference;

import org.json.JSONObject;

/** Gets the room's chat messages as they come. */
public interface ChatListener {
    void onMessage(JSONObject message);
}
