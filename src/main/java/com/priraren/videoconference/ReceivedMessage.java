package com.priraren.videoconference;

import androidx.webkit.WebMessageCompat;

/**
 * A message a page posted: a string, or an array buffer (then the string data is null), with the
 * ports it transferred.
 */
public final class ReceivedMessage extends WebMessageCompat {
    public final byte[] arrayBuffer;
    public final PeerHolder[] ports;

    public ReceivedMessage(String data, PeerHolder[] ports) {
        super(data);
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public ReceivedMessage(byte[] arrayBuffer, PeerHolder[] ports) {
        super(null);
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
