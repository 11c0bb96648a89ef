package com.priraren.videoconference;

/** A listener of an owner's value: the value it was made with, and the latest one it was told. */
public abstract class ListenerNode {
    public Object value;
    public Object latestValue;

    public abstract void onChanged(Object oldValue, Object newValue);
}
