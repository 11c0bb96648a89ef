package com.priraren.videoconference;

/** Options of a pub/sub message: whether the server keeps it for later subscribers. */
public final class PublishCallback {
    public boolean persist;
    public boolean sendNotify;
}
