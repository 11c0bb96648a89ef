package com.priraren.videoconference;

/**
 * Supplies the behavior to attach to a child of the coordinator layout.
 */
public interface BehaviorProvider {
    CoordinatorBehavior getBehavior();
}
