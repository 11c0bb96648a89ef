package com.priraren.videoconference;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

/** The init config's iceServers field: a JSON array of {url, username, credential}, base64-encoded. */
public final class IceServerDecoder {
    public static JSONArray decode(byte[] encoded) throws JSONException {
        return new JSONArray(new String(Base64.decode(encoded, Base64.DEFAULT)));
    }
}
