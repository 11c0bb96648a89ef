package com.priraren.videoconference;

import java.util.HashSet;
import java.util.Set;

/** What the store keeps of a peer: its id, name and device, its consumers and producers. */
public final class PeerInfo {
    public String id, displayName, deviceFlag, deviceName, deviceVersion;
    public Set<String> consumerIds = new HashSet<>();
    public Set<String> producerIds = new HashSet<>();
}
