package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;

/** The meeting's event stream; the last packets are kept. */
public final class MessageChannel {
    public final List<DataPacket> sent = new ArrayList<>();

    public synchronized void send(DataPacket packet) {
        sent.add(packet);
    }
}
