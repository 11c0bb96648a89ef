package com.priraren.videoconference;

/** The options a resource is encoded with. */
public final class ResourceOptions {
}
