package com.priraren.videoconference;

/** A call screen's audio choice: the primary option, or the secondary one. */
public interface GroupCallController {
    void applyPrimaryAudioOption();

    void applySecondaryAudioOption();
}
