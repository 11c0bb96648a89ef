package com.priraren.videoconference;

import java.util.HashSet;
import java.util.Set;

/** What the store keeps of a peer: its consumers and producers. */
public final class PeerInfo {
    public Set<String> consumerIds = new HashSet<>();
    public Set<String> producerIds = new HashSet<>();
}
