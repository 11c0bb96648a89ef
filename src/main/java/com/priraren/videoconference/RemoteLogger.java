/*
 * Builds JSON log records and posts them over HTTP to an endpoint taken from a shared config. The
 * static room, customer, config and auth token fields must all be set first. Until then, both send
 * methods silently do nothing. Each record carries the SDK name, room id and customer id as
 * attributes and is passed to postLog.
 */
package com.priraren.videoconference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RemoteLogger {
    public static String roomId, customerId;
    public static JSONObject config;
    public static String authToken;

    /**
     * Creates remote logs
     *
     * @param message message of an event
     * @param type    level of an event
     */
    public static void sendLog(String message, String type) {
        JSONObject messageJson = new JSONObject();
        JSONObject attributes = new JSONObject();
        try {
            if (RemoteLogger.roomId != null
                    && RemoteLogger.customerId != null
                    && RemoteLogger.config != null
                    && RemoteLogger.authToken != null) {

                // optBoolean yields false when the key is absent, so a config without "enabled"
                // sends nothing.
                Boolean enabled = RemoteLogger.config.optBoolean("enabled");
                if (!enabled) {
                    return;
                }
                // optString yields an empty string when "endPoint" is missing.
                String endPoint = RemoteLogger.config.optString("endPoint");
                attributes.put("SDK", "android");
                attributes.put("roomId", RemoteLogger.roomId);
                attributes.put("customerId", RemoteLogger.customerId);
                messageJson.put("logText", message);
                messageJson.put("logLevel", type);
                messageJson.put("attributes", attributes);
                postLog(endPoint, messageJson);
            }
        } catch (JSONException err) {
            // Only JSON building errors are caught here. Network failures are handled inside
            // postLog.
            LogFactory.logError(err.getMessage());
        }
    }

    /**
     * Creates remote logs
     *
     * @param message message of an event
     * @param json    extra attributes of an event
     */
    public static void sendLogWithAttributes(String message, HashMap json) {
        JSONObject messageJson = new JSONObject();
        JSONObject attributes = new JSONObject();
        try {
            // As in sendLog, nothing is sent unless all four static fields are set.
            if (RemoteLogger.roomId != null
                    && RemoteLogger.customerId != null
                    && RemoteLogger.config != null
                    && RemoteLogger.authToken != null) {

                Boolean enabled = RemoteLogger.config.optBoolean("enabled");
                String endPoint = RemoteLogger.config.optString("endPoint");
                if (!enabled) {
                    return;
                }
                attributes.put("SDK", "android");
                attributes.put("roomId", RemoteLogger.roomId);
                attributes.put("customerId", RemoteLogger.customerId);
                // Each map entry is flattened to a string attribute through toString on its key
                // and value. A key of "roomId" in the map overwrites the value set above.
                for (Iterator it = (json != null ? json.entrySet() : null).iterator(); it.hasNext(); ) {
                    Map.Entry<Object, Object> o = (Map.Entry<Object, Object>) it.next();
                    attributes.put(o.getKey().toString(), o.getValue().toString());
                }
                messageJson.put("logText", message);
                // Records from this method always carry the type INFO under "logType", not a
                // caller-chosen "logLevel".
                messageJson.put("logType", "INFO");
                messageJson.put("attributes", attributes);
                postLog(endPoint,  messageJson);
            }
        } catch (JSONException err) {
            LogFactory.logError(err.getMessage());
        }
    }

    /**
     * Sends the record synchronously with execute, so the calling thread blocks until the response
     * arrives or the call fails. A new client is built for every call.
     */
    public static void postLog(String endPoint, JSONObject messageJson) {
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(messageJson.toString(), MediaType.get("application/json"));
        Request request = new Request.Builder()
                .url(endPoint)
                .post(body)
                .addHeader("Authorization", authToken)
                .build();

        // Try-with-resources closes the response after its body is read.
        try(Response response = httpClient.newCall(request).execute()) {
            LogFactory.getLogger("TAG").logInfo(response.body().string());
        } catch (Exception e) {
            // Any failure, including a bad URL or I/O error, is only logged and never reaches the
            // caller.
            LogFactory.getLogger("TAG").logInfo(e.getMessage());
        }

    }
}
