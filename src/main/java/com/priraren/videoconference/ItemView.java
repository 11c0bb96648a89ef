package com.priraren.videoconference;

/** The view of one item of a list. */
public abstract class ItemView {
}
