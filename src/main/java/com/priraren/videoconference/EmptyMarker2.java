/*
 * Declares a public interface with no members, so implementing it adds no behavior.
 */
package com.priraren.videoconference;

public interface EmptyMarker2 {
}
