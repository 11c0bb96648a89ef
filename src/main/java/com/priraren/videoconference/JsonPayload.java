/*
 * A final subclass of org.json JSONObject that adds no members.
 */
package com.priraren.videoconference;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
