package com.priraren.videoconference;

import android.os.Build;

import org.json.JSONObject;

/** What a join asks for: microphone and camera on or off, and this device's description. */
public final class JoinOptions {
    public final boolean micEnabled;
    public final boolean webcamEnabled;
    public final DeviceInfo deviceInfo = new DeviceInfo();

    public JoinOptions(boolean micEnabled, boolean webcamEnabled) {
        this.micEnabled = micEnabled;
        this.webcamEnabled = webcamEnabled;
    }

    /** The device as the other peers see it. */
    public static final class DeviceInfo {
        public JSONObject toJson() {
            JSONObject device = new JSONObject();
            JsonUtils.put(device, "flag", "android");
            JsonUtils.put(device, "name", Build.MODEL);
            JsonUtils.put(device, "version", Build.VERSION.RELEASE);
            return device;
        }
    }
}
