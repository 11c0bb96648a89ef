package com.priraren.videoconference;

/**
 * A peer's handles: the room client a signalling task works on, or a message port, and the last
 * result or failure code handed to it.
 */
public final class PeerHolder {
    public Object callManager;
    public Object port;
    public Object result;
    public int failureCode;
}
