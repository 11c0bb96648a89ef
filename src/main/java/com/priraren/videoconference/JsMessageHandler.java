/*
 * Callback contract with two entry points: one takes a message object and may throw JSONException,
 * the other takes a parsed JSON reply body.
 */
package com.priraren.videoconference;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsMessageHandler {
    void onMessageReceived(NetworkError msg)
            throws JSONException;
    void onJsonReply(JSONObject body);

}
