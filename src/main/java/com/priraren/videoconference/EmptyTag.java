/*
 * Marker interface with no members that types can implement as a tag.
 */
package com.priraren.videoconference;

public interface EmptyTag {
}
