package com.priraren.videoconference;

/** Handles each item of a list that is walked: an item must be there. */
public final class ItemHandler {
    public static void handle(Object item) {
        java.util.Objects.requireNonNull(item, "item");
    }
}
