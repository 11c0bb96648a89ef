package com.priraren.videoconference;

/**
 * Adds no members to ItemView.
 */
public final class MessageItemView extends ItemView {
}
