package com.priraren.videoconference;

/** What a generated message's dynamic method is asked to do. */
public enum MethodToInvoke {
    NEW_BUILDER
}
