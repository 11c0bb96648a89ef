package com.priraren.videoconference;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a lock-free linked list: next is the following node, or a RemovedNode once this node
 * is removed; prev is the node before it.
 */
public class LinkedListNode {
    volatile Object _next = this;
    volatile LinkedListNode _prev = this;
    volatile Object _removedRef;
    public static final AtomicReferenceFieldUpdater<LinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater<LinkedListNode, Object> removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_removedRef");

    public final Object nextNode() {
        return _next;
    }

    /** Once the node before this one is removed, links this node to the one before that. */
    public final void helpRemove() {
        LinkedListNode removed = _prev;
        Object next = removed._next;
        if (next instanceof RemovedNode && ((RemovedNode) next).ref == this) {
            LinkedListNode prev = removed._prev;
            _prev = prev;
            nextUpdater.compareAndSet(prev, removed, this);
        }
    }
}
