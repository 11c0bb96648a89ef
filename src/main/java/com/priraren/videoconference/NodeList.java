package com.priraren.videoconference;

/** The head of a job's list of completion handlers. */
public final class NodeList extends LinkedListNode implements IncompleteState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public NodeList getList() {
        return this;
    }
}
