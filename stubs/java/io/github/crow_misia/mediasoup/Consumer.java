/* Stand-in for the mediasoup client's Consumer (io.github.crow_misia.mediasoup): a received track. */
package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;

public class Consumer {
    private final Listener listener;
    private final String id;
    private final String producerId;
    private final String kind;
    private final MediaStreamTrack track;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Consumer(Listener listener, String id, String producerId, String kind, MediaStreamTrack track, String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.producerId = producerId;
        this.kind = kind;
        this.track = track;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public interface Listener {
        void onTransportClose(Consumer consumer);
    }

    public String getId() {
        return id;
    }

    public String getProducerId() {
        return producerId;
    }

    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }

    public String getRtpParameters() {
        return rtpParameters;
    }

    public String getAppData() {
        return appData;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only the flag changes here; libmediasoupclient also disables the track on pause and enables
     * it again on resume.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** Its transport was closed: closed too, and the listener is told. */
    void transportClosed() {
        if (!closed) {
            closed = true;
            listener.onTransportClose(this);
        }
    }

    /** Receive statistics, as the JSON array of reports. */
    public String getStats() {
        // A fixed one-report array built from kind and the paused flag, not real statistics.
        return "[{\"type\":\"inbound-rtp\",\"kind\":\"" + kind + "\",\"paused\":" + paused + "}]";
    }
}
