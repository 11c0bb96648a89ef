/*
 * Marker type used as the key for entries in an OperatorChain.
 */
package com.priraren.videoconference;

public interface KeyMarker {
}
