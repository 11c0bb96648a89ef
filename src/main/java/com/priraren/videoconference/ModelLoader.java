package com.priraren.videoconference;

/** Loads a model (a Uri, a path ...) as data of another type. */
public interface ModelLoader {
}
