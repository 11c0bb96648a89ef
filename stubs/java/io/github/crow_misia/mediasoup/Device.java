/*
 * Stand-in for the mediasoup client's Device (io.github.crow_misia.mediasoup), a native media
 * engine: it loads the router's RTP capabilities, tells which kinds it can produce and makes the
 * send and receive transports.
 */
package io.github.crow_misia.mediasoup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnectionFactory;

public class Device {
    public final PeerConnectionFactory factory;
    private JSONObject rtpCapabilities;

    public Device(PeerConnectionFactory factory) {
        this.factory = factory;
    }

    public void load(String routerRtpCapabilities) throws MediasoupException {
        if (rtpCapabilities != null) {
            throw new MediasoupException("already loaded");
        }
        try {
            rtpCapabilities = new JSONObject(routerRtpCapabilities);
        } catch (Exception e) {
            throw new MediasoupException("invalid router RTP capabilities: " + e.getMessage());
        }
    }

    public boolean isLoaded() {
        return rtpCapabilities != null;
    }

    public String getRtpCapabilities() {
        return rtpCapabilities == null ? null : rtpCapabilities.toString();
    }

    /** A codec of the router for that kind. */
    JSONObject codecFor(String kind) {
        JSONArray codecs = rtpCapabilities == null ? null : rtpCapabilities.optJSONArray("codecs");
        for (int i = 0; codecs != null && i < codecs.length(); i++) {
            JSONObject codec = codecs.optJSONObject(i);
            if (kind.equals(codec.optString("kind"))) {
                return codec;
            }
        }
        return null;
    }

    public boolean canProduce(String kind) throws MediasoupException {
        if (!isLoaded()) {
            throw new MediasoupException("not loaded");
        }
        return codecFor(kind) != null;
    }

    /**
     * The ICE candidate and DTLS arguments are ignored, here and in createRecvTransport, so the
     * transport has no real connection; the mediasoup client sets up the transport's connection
     * with them.
     */
    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters) throws MediasoupException {
        requireLoaded();
        return new SendTransport(this, listener, id);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters) throws MediasoupException {
        requireLoaded();
        return new RecvTransport(listener, id);
    }

    private void requireLoaded() throws MediasoupException {
        if (!isLoaded()) {
            throw new MediasoupException("not loaded");
        }
    }
}
