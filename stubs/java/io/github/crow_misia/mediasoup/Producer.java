/* Stand-in for the mediasoup client's Producer (io.github.crow_misia.mediasoup): a sent track. */
package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;

public class Producer {
    private final Listener listener;
    private final String id;
    private final MediaStreamTrack track;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Producer(Listener listener, String id, MediaStreamTrack track, String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.track = track;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public interface Listener {
        void onTransportClose(Producer producer);
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return track.kind();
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

    /** Send statistics, as the JSON array of reports. */
    public String getStats() {
        // This is a fixed one-report string built from the kind and the paused flag, while the
        // real client gathers the statistics from WebRTC.
        return "[{\"type\":\"outbound-rtp\",\"kind\":\"" + getKind() + "\",\"paused\":" + paused + "}]";
    }
}
