package com.priraren.videoconference;

/** One piece of an animation's content: a shape, a group, a merge. */
public interface ContentItem {
}
