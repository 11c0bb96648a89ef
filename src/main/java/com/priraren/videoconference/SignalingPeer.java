package com.priraren.videoconference;

import java.util.HashMap;

/** A protoo signalling peer: its transport, its pending requests, its dispatcher; closed once. */
public final class SignalingPeer {
    public boolean closed;
    public final Object transport;
    public final HashMap pendingRequests = new HashMap();
    public final Object dispatcher;

    public SignalingPeer(WebSocketTransport transport, MessageDispatcher dispatcher) {
        this.transport = transport;
        this.dispatcher = dispatcher;
    }
}
