/*
 * Marks a keyed item that can report whether its cancellation is pending.
 */
package com.priraren.videoconference;

public interface Cancellable extends KeyedItem {
    boolean isCancellationPending();
}
