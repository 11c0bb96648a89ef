package com.priraren.videoconference;

/** A frame of an animation between two keyframes: their values and how far it has come. */
public final class Scene {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float progress;
    public float overallProgress;
}
