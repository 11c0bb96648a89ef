package com.priraren.videoconference;

/** A camera: its id and facing. */
public final class MediaDevice {
    public final String deviceId;
    public final CameraFacing facing;

    public MediaDevice(String deviceId, CameraFacing facing) {
        this.deviceId = deviceId;
        this.facing = facing;
    }
}
