/*
 * Builds new JSON objects describing the camera and microphone encoder presets. Each call returns
 * a fresh object, so a caller can change it without affecting later calls.
 */
package com.priraren.videoconference;

import org.json.JSONException;
import org.json.JSONObject;

/** The camera presets: size, frame rate and bitrate of each encoder configuration. */
public final class RuntimeChecks {
    /**
     * Keys name the height before the width: h360p_w640p maps through preset to height 360, width
     * 640, 20 frames per second and a bitrate of 400000.
     */
    public static JSONObject getVideoEncoderConfigs() {
        try {
            return new JSONObject()
                    .put("h240p_w320p", preset(240, 320, 15, 150_000))
                    .put("h360p_w640p", preset(360, 640, 20, 400_000))
                    .put("h480p_w720p", preset(480, 720, 24, 600_000))
                    .put("h720p_w1280p", preset(720, 1280, 30, 1_200_000));
        } catch (JSONException e) {
            // Keys and values are constants, so a JSONException is not expected here; it is
            // rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /** The microphone presets: Opus options and bitrate. */
    public static JSONObject getAudioEncoderConfigs() {
        try {
            return new JSONObject()
                    .put("speech_standard", new JSONObject().put("stereo", false).put("fec", true).put("dtx", true)
                            .put("maxPlaybackRate", 16000).put("packetTime", 20).put("bitRate", 24000))
                    .put("high_quality", new JSONObject().put("stereo", false).put("fec", true).put("dtx", true)
                            .put("maxPlaybackRate", 48000).put("packetTime", 20).put("bitRate", 64000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject preset(int height, int width, int frameRate, int bitrate) throws JSONException {
        return new JSONObject().put("height", height).put("width", width).put("frameRate", frameRate).put("bitrate", bitrate);
    }
}
