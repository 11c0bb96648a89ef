/*
 * Declares no members, so implementing it only adds a type tag.
 */
package com.priraren.videoconference;

public interface EmptyMarker {
}
