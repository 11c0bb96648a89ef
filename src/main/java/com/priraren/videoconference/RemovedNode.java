package com.priraren.videoconference;

/** Marks the node that held it as removed; ref is the node that followed it. */
public final class RemovedNode {
    public final LinkedListNode ref;

    public RemovedNode(LinkedListNode ref) {
        this.ref = ref;
    }
}
