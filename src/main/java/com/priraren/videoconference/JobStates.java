/*
 * Holds emptyActive, the single shared EmptyState that each active JobCore starts with.
 */
package com.priraren.videoconference;

/** Shared job states. */
public final class JobStates {
    public static final EmptyState emptyActive = new EmptyState(true);
}
