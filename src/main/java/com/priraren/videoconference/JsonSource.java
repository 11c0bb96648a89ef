package com.priraren.videoconference;

import org.json.JSONArray;

/** Gives its current state as JSON. */
public interface JsonSource {
    JSONArray toJson();
}
