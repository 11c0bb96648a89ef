package com.priraren.videoconference;

import java.util.HashMap;

/** The peers of the room by id. */
public final class PeersState {
    public final HashMap<String, PeerInfo> map = new HashMap<>();
}
