/*
 * Stand-in for the mediasoup client's Transport (io.github.crow_misia.mediasoup): the first
 * producer or consumer connects it (its listener's onConnect gets the local DTLS parameters);
 * closing it closes its producers and consumers, which tell their listeners.
 */
package io.github.crow_misia.mediasoup;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Transport {
    private final String id;
    private final Listener listener;
    private boolean connected;
    private boolean closed;
    final List<Runnable> closers = new ArrayList<>();

    Transport(Listener listener, String id) {
        this.listener = listener;
        this.id = id;
    }

    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String connectionState);
    }

    public String getId() {
        return id;
    }

    public boolean isClosed() {
        return closed;
    }

    void connectOnce() throws MediasoupException {
        if (closed) {
            throw new MediasoupException("closed");
        }
        if (!connected) {
            connected = true;
            String fingerprint = UUID.nameUUIDFromBytes(id.getBytes()).toString().replace("-", "").toUpperCase();
            listener.onConnect(this, "{\"role\":\"client\",\"fingerprints\":[{\"algorithm\":\"sha-256\",\"value\":\"" + fingerprint + "\"}]}");
            listener.onConnectionStateChange(this, "connected");
        }
    }

    /** New ICE parameters from the server: the connection is checked again. */
    public void restartIce(String iceParameters) throws MediasoupException {
        if (closed) {
            throw new MediasoupException("closed");
        }
        listener.onConnectionStateChange(this, "checking");
        listener.onConnectionStateChange(this, "connected");
    }

    public void close() {
        if (!closed) {
            closed = true;
            for (Runnable closer : closers) {
                closer.run();
            }
            listener.onConnectionStateChange(this, "closed");
        }
    }
}
