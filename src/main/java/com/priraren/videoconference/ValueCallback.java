package com.priraren.videoconference;

/** Gives an animated property's value for a frame; kind tells the property's type. */
public abstract class ValueCallback {
    public final int kind;

    public ValueCallback(int kind) {
        this.kind = kind;
    }

    public abstract Object computeValue(Scene scene);
}
