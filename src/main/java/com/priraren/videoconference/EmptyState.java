/*
 * A job state that holds no handlers yet and only records whether the job is active.
 */
package com.priraren.videoconference;

/** A job's state with no handlers yet. */
public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public NodeList getList() {
        // null stands for "no handler list yet", so callers have to create one before they can add
        // a handler.
        return null;
    }
}
