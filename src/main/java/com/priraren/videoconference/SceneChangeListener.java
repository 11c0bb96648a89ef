package com.priraren.videoconference;

import android.view.ViewGroup;

/** Follows the transitions run on sceneRoot when its scene changes. */
public class SceneChangeListener {
    public ViewGroup sceneRoot;
}
