package com.priraren.videoconference;

/** The payload of a dispatched task. */
public interface TaskPayload {
}
