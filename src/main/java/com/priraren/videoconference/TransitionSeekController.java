package com.priraren.videoconference;

/** Controls a transition that can be played to any point. */
public interface TransitionSeekController {
}
