package com.priraren.videoconference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The send encodings of a video producer. With simulcast there are three layers, r0 at a quarter,
 * r1 at half and r2 at full resolution, each with the bitrate of its share of the pixels; without
 * it there is one layer with the configured bitrate and frame rate.
 */
public final class SimulcastEncodingBuilder {
    public static JSONArray buildEncodings(int width, int height, JSONObject params) throws JSONException {
        JSONObject videoEncoding = params.getJSONObject("videoEncoding");
        int maxBitrate = videoEncoding.getInt("maxBitrate");
        int maxFramerate = videoEncoding.getInt("maxFramerate");
        JSONArray encodings = new JSONArray();
        int[] scales = params.optBoolean("simulcast") ? new int[]{4, 2, 1} : new int[]{1};
        for (int i = 0; i < scales.length; i++) {
            JSONObject layer = new JSONObject();
            layer.put("rid", "r" + i);
            layer.put("scaleResolutionDownBy", scales[i]);
            layer.put("maxBitrate", maxBitrate / (scales[i] * scales[i]));
            layer.put("maxFramerate", maxFramerate);
            encodings.put(layer);
        }
        return encodings;
    }
}
