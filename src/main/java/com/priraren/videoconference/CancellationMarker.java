package com.priraren.videoconference;

/** The value of a cancelled ResultFuture. */
public final class CancellationMarker {
}
