package com.priraren.videoconference;

import org.webrtc.MediaStreamTrack;

/**
 * A track made on this device, with what made it: its capturer (the helper that owns the source),
 * the encoder preset, the content type, simulcast and the camera facing.
 */
public final class LocalTrackHolder {
    public final MediaStreamTrack track;
    public final String encoderConfigName;
    public final PeerConnectionHelper capturer;
    public final ContentType contentType;
    public final boolean multiStream;
    public final String videoParam;
    public final String captureParam;

    public LocalTrackHolder(MediaStreamTrack track, String encoderConfigName, PeerConnectionHelper capturer,
                            ContentType contentType, boolean multiStream, String facing) {
        this.track = track;
        this.encoderConfigName = encoderConfigName;
        this.capturer = capturer;
        this.contentType = contentType;
        this.multiStream = multiStream;
        this.videoParam = contentType == null ? null : contentType.name();
        this.captureParam = facing;
    }
}
