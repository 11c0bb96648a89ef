package com.priraren.videoconference;

/** A call screen's video choice: the primary option, or the secondary one. */
public interface VideoOptionController {
    void applyPrimaryVideoOption();

    void applySecondaryVideoOption();
}
