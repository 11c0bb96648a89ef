package com.priraren.videoconference;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers that don't throw on a put. */
public final class JsonUtils {
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An empty object for empty or invalid text. */
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
