package com.priraren.videoconference;

import org.json.JSONObject;

/** Writes itself into a JSON object. */
public interface JsonSerializable {
    void writeTo(JSONObject json);
}
